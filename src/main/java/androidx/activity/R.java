package androidx.activity;

public final class R {
  private R() {
  }

  public static final class id {
    public static int report_drawn = 0x7f0a01dd;

    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0280;

    private id() {
    }
  }
}
