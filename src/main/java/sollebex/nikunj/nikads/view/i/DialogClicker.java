package sollebex.nikunj.nikads.view.i;

/**
 * Button callbacks of the module's dialogs and of the app's dialogs that take a listener.
 */
public interface DialogClicker {
    void yesClicked();

    void noClicked();

    void useClicked();
}
