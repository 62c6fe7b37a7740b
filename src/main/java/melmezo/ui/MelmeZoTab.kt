package melmezo.ui

/** The monthly draw screen's tabs; Draw and Task always show, the others when they have content. */
enum class MelmeZoTab { Draw, Task, Package, Rank, Pass }
