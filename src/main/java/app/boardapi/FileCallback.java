/*
 * Callback pair reporting either a finished File or the Exception that stopped it.
 */
package app.boardapi;

import java.io.File;

public interface FileCallback {
    void onComplete(File f);
    void onError(Exception e);
}
