package engine;

import com.badlogic.gdx.utils.UBJsonReader;

/** Reads the viewer's model files, which are binary g3d (UBJSON). */
public class ModelDataReader extends UBJsonReader {
}
