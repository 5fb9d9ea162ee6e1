package com.example.app.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the server's envelope {"code","msg","data","pagination"}: code 0 is ApiResult.Success with
 * the data read as T, any other code is ApiResult.Error(code, msg). An ApiResult<Unit> ignores
 * data.
 */
class ApiResultAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type !is ParameterizedType || Types.getRawType(type) != ApiResult::class.java) return null
        val dataType = type.actualTypeArguments[0]
        val dataAdapter = if (Types.getRawType(dataType) == Unit::class.java) null else moshi.adapter<Any>(dataType)
        return ApiResultAdapter(dataAdapter, moshi.adapter(Pagination::class.java))
    }
}

private class ApiResultAdapter(
    private val dataAdapter: JsonAdapter<Any>?,
    private val paginationAdapter: JsonAdapter<Pagination>,
) : JsonAdapter<ApiResult<Any?>>() {
    override fun fromJson(reader: JsonReader): ApiResult<Any?> {
        var code = -1
        var msg = ""
        var data: Any? = if (dataAdapter == null) Unit else null
        var pagination: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            when (name) {
                "code" -> code = reader.nextInt()
                "msg" -> msg = reader.nextString()
                "data" -> if (dataAdapter == null) reader.skipValue() else data = dataAdapter.fromJson(reader)
                "pagination" -> pagination = paginationAdapter.fromJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return if (code == 0) ApiResult.Success(data, pagination) else ApiResult.Error(code, msg)
    }

    /** The app only reads envelopes; it never writes one. */
    override fun toJson(writer: JsonWriter, value: ApiResult<Any?>?) =
        throw UnsupportedOperationException("ApiResult is read-only")
}
