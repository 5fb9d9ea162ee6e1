/*
 * Tests ApiResultAdapterFactory on a plain Moshi with the Kotlin reflection adapter, decoding the
 * code, msg, data and pagination envelope into ApiResult. Each case builds the parameterized
 * ApiResult type, so the factory learns the data type it must read: an object, Unit or a list.
 */
package com.example.app.data

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.ApiResultAdapterFactory
import com.example.app.data.remote.model.AuthToken
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.remote.model.Pagination
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiResultAdapterFactoryTest {
    /**
     * Moshi consults factories in the order they were added, so this factory is asked about
     * ApiResult types before KotlinJsonAdapterFactory.
     */
    private val moshi = Moshi.Builder().add(ApiResultAdapterFactory()).add(KotlinJsonAdapterFactory()).build()

    /**
     * ApiResult<*> is only the declared type; the runtime type argument is data, for example
     * AuthToken in the first test.
     */
    private fun adapter(data: Type): JsonAdapter<ApiResult<*>> =
        moshi.adapter(Types.newParameterizedType(ApiResult::class.java, data))

    @Test fun successCarriesDataAndPagination() {
        val json = """{"code":0,"msg":"ok","data":{"token":"t1","expiresIn":60},"pagination":{"page":2,"limit":20,"total":57,"offset":20}}"""
        assertEquals(ApiResult.Success(AuthToken("t1", 60), Pagination(2, 20, 57, 20)), adapter(AuthToken::class.java).fromJson(json))
    }

    @Test fun nonZeroCodeIsAnErrorWithItsMessage() {
        // A non-zero code gives Error with that code and msg, even though no data field is
        // present.
        assertEquals(ApiResult.Error(401, "未登录"), adapter(AuthToken::class.java).fromJson("""{"code":401,"msg":"未登录"}"""))
    }

    @Test fun unitDataIsUnitWhateverTheBodyHolds() {
        // Both an object and JSON null give Success(Unit), so for Unit the data value is skipped
        // rather than decoded.
        assertEquals(ApiResult.Success(Unit), adapter(Unit::class.java).fromJson("""{"code":0,"msg":"ok","data":{"x":1}}"""))
        assertEquals(ApiResult.Success(Unit), adapter(Unit::class.java).fromJson("""{"code":0,"msg":"ok","data":null}"""))
    }

    @Test fun listDataIsReadItemByItem() {
        val listType = Types.newParameterizedType(List::class.java, MediaItem::class.java)
        // The second item has no type, so it takes MediaItem's default, which the expected
        // MediaItem("b", "B") uses too.
        val json = """{"code":0,"msg":"ok","data":[{"id":"a","title":"A","type":"video"},{"id":"b","title":"B"}]}"""
        assertEquals(
            ApiResult.Success(listOf(MediaItem("a", "A", type = "video"), MediaItem("b", "B"))),
            adapter(listType).fromJson(json),
        )
    }
}
