/*
 * Defines the app's Material 3 color palettes and applies one of them through MaterialTheme. Named
 * color constants feed two fixed schemes, one dark and one light. AppTheme picks a scheme from its
 * darkTheme flag, which defaults to the system setting, and supplies default Typography.
 */
package com.example.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** 暗色主题：深色背景 + 红色点缀 */
val DarkBackground = Color(0xFF1A1A2E)
/**
 * Same value as DarkBackground, so in dark mode surfaces blend into the screen background.
 */
val DarkSurface = Color(0xFF1A1A2E)
val DarkSurfaceVariant = Color(0xFF16213E)
val DarkCard = Color(0xFF16213E)
val PrimaryRed = Color(0xFFE94560)
val PrimaryRedVariant = Color(0xFFC23152)
val OnDarkText = Color(0xFFEEEEEE)
val OnDarkTextSecondary = Color(0xFF9E9E9E)
val DarkDivider = Color(0xFF2A2A4A)

/** 亮色主题：浅色背景 + 红色点缀 */
val LightPrimary = Color(0xFFE94560)
val LightOnPrimary = Color.White
val LightBackground = Color(0xFFF5F5F5)
val LightSurface = Color.White
val LightSurfaceVariant = Color(0xFFF0F0F0)

/**
 * Any color slot not named here keeps darkColorScheme's built-in default.
 */
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryRed,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF4A1528),
    onPrimaryContainer = Color(0xFFFFD9DE),
    secondary = Color(0xFF7C7C9A),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF2A2A4A),
    onSecondaryContainer = Color(0xFFD0D0E0),
    tertiary = Color(0xFF4FC3F7),
    surface = DarkSurface,
    onSurface = OnDarkText,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = OnDarkTextSecondary,
    outline = DarkDivider,
    background = DarkBackground,
    onBackground = OnDarkText,
    error = Color(0xFFCF6679),
    onError = Color.Black,
    inverseSurface = Color(0xFFE8E8F0),
    inverseOnSurface = Color(0xFF1A1A2E)
)

/**
 * Fills the same slots as the dark scheme, with the same secondary color in both.
 */
private val LightColorScheme = lightColorScheme(
    primary = LightPrimary,
    onPrimary = LightOnPrimary,
    primaryContainer = Color(0xFFFFD9DE),
    onPrimaryContainer = Color(0xFF3B0015),
    secondary = Color(0xFF7C7C9A),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFE8E8F0),
    onSecondaryContainer = Color(0xFF2A2A4A),
    tertiary = Color(0xFF0277BD),
    surface = LightSurface,
    onSurface = Color(0xFF1C1B1F),
    surfaceVariant = LightSurfaceVariant,
    onSurfaceVariant = Color(0xFF49454F),
    outline = Color(0xFFCAC4D0),
    background = LightBackground,
    onBackground = Color(0xFF1C1B1F),
    error = Color(0xFFB3261E),
    onError = Color.White,
    inverseSurface = Color(0xFF313033),
    inverseOnSurface = Color(0xFFF4EFF4)
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both schemes are top-level vals built once, so switching modes reuses them rather than
    // building new ones.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography(),
        content = content
    )
}
