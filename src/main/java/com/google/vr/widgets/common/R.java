package com.google.vr.widgets.common;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int quantum_ic_cardboard_white_24 = 2131165328;
    public static final int quantum_ic_close_white_24 = 2131165329;
    public static final int quantum_ic_fullscreen_white_24 = 2131165330;
    public static final int quantum_ic_info_white_24 = 2131165331;

    private drawable() {}
  }

  public static final class style {
    @SuppressWarnings("PublicReference")
    public static final int ControlButton = 2131755239;

    private style() {}
  }

  public static final class dimen {
    public static final int button_padding = 2131099733;

    private dimen() {}
  }

  public static final class layout {
    public static final int ui_view_embed = 2131427498;

    private layout() {}
  }

  public static final class id {
    public static final int control_layout = 2131230882;
    public static final int fullscreen_back_button = 2131230959;
    public static final int fullscreen_button = 2131230960;
    public static final int info_button = 2131230993;
    public static final int vr_mode_button = 2131231304;
    public static final int vrwidget_inner_view = 2131231306;

    private id() {}
  }
}
