// Stand-in for libGDX's Android backend (gdx-backend-android): its Input, on the headless backend's MockInput.
// The accelerometer's x comes from SensorManager; touches on the backend's view go to the InputProcessor set.
package com.badlogic.gdx.backends.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

class AndroidInput extends MockInput implements SensorEventListener, View.OnTouchListener {
    private float accelerometerX;
    private InputProcessor processor;

    @Override
    public float getAccelerometerX() {
        return accelerometerX;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelerometerX = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Touches reach the processor at once on the UI thread, unlike libGDX, which queues them for
     * the next frame; accelerometer y and z stay MockInput's values.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (processor == null) {
            return false;
        }
        int i = e.getActionIndex(), x = (int) e.getX(i), y = (int) e.getY(i), pointer = e.getPointerId(i);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, Buttons.LEFT);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int p = 0; p < e.getPointerCount(); p++) {
                    processor.touchDragged((int) e.getX(p), (int) e.getY(p), e.getPointerId(p));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, Buttons.LEFT);
                break;
        }
        return true;
    }
}
