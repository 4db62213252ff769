/*
 * Adds one named static field for each layout in R.layout on top of those inherited from
 * app.res.ids.LayoutIds. A parent field with the same name is hidden when read through
 * res.LayoutIds. These fields are not final, so code reads whatever value they hold at the time of
 * use.
 */
package res;

/**
 * Layout resource identifiers of the app; the first commit's numeric ids stay in app.res.ids.LayoutIds.
 */
public abstract class LayoutIds extends app.res.ids.LayoutIds {
    public static int actionPanel = R.layout.action_panel;
    public static int button_panel = R.layout.button_panel;
    public static int camera = R.layout.camera;
    public static int dashboard = R.layout.dashboard;
    public static int dialogButtons = R.layout.dialog_buttons;
    public static int edit_form = R.layout.edit_form;
    public static int form = R.layout.form;
    public static int included_panel = R.layout.included_panel;
    public static int keypad = R.layout.keypad;
    public static int loginForm = R.layout.login_form;
    public static int settings = R.layout.settings;
    public static int threeButton = R.layout.three_button;
    public static int splash = R.layout.splash;
}
