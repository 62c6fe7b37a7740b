package app.coroutines

/** Where the tutorial hand of [GuidePointAndText] points (or none). */
enum class GuideIcon {
    UP_HAND,
    DOWN_HAND,
    LEFT_HAND,
    RIGHT_HAND,
    NO_HAND,
}
