package app.effect

/**
 * The surface textures that [applyTexture] can lay over a frame's background (see magicFrame).
 */
enum class StatCalculator {
    DIAGONAL_STRIPE,
    HORIZONTAL_NOISE,
    VERTICAL_WOOD,
    SPECKLED_NOISE,
    GRID,
    CHECKER,
    VIGNETTE,
}
