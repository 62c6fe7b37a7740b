/*
 * Drawable prefix, frame count and per-frame pace multiplier for frame animations.
 */
package app.effect

data class GifData @JvmOverloads constructor(val gif: String, val count: Int, val pace: Int = 1)
