package engine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelAnimation;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.utils.BaseJsonReader;

/**
 * Builds a model from already loaded model data plus one animation, the one named animationName,
 * taken from an animation file. The model data itself is left unchanged.
 */
public class AnimationModelLoader {
    private final G3dModelLoader loader;
    private final ModelData modelData;
    private final String animationName;

    public AnimationModelLoader(BaseJsonReader reader, ModelData modelData, String animationName) {
        this.loader = new G3dModelLoader(reader);
        this.modelData = modelData;
        this.animationName = animationName;
    }

    public Model loadModel(FileHandle animationFile) {
        ModelData data = new ModelData();
        data.id = modelData.id;
        data.meshes.addAll(modelData.meshes);
        data.materials.addAll(modelData.materials);
        data.nodes.addAll(modelData.nodes);
        data.animations.addAll(modelData.animations);
        for (ModelAnimation animation : loader.loadModelData(animationFile).animations) {
            if (animation.id.equals(animationName)) {
                data.animations.add(animation);
            }
        }
        return new Model(data, null);
    }
}
