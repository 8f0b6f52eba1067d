package engine;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;

/**
 * The viewer's touch camera: a drag turns the camera round its target, or moves it once move mode is
 * on; pinch zooms.
 */
public class ViewerCameraController extends CameraInputController {
    public ViewerCameraController(Camera camera) {
        super(camera);
    }

    /** Moves camera and target by (-x, -y), so a model offset by (x, y) is centred again. */
    public void setTranslate(float x, float y) {
        camera.translate(-x, -y, 0f);
        target.set(-x, -y, 0f);
        camera.update();
    }

    public void setTranslateUnit(float unit) {
        translateUnits = unit;
    }

    public void setMove(boolean move) {
        translateButton = move ? Input.Buttons.LEFT : Input.Buttons.RIGHT;
        rotateButton = move ? Input.Buttons.RIGHT : Input.Buttons.LEFT;
    }
}
