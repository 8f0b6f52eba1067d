/*
 * Renders one 3D model, loaded from a directory, inside a libGDX application loop: a watermark
 * image fills the window as a backdrop and the model is drawn over it through a shader batch.
 * Callers request work through setters that mostly record state and raise a pending flag
 * (setModel, setAni, setRc), and render() carries out that work on the render thread after drawing
 * the frame. A load reads model data from the directory's "3d" file and caches up to ten numbered
 * textures. rebuildModel then builds the Model and its instance, assigns textures to materials by
 * id, rescales the instance, frames the camera and reports to the listener. Textures come either
 * from the directory's texture files or from a separately chosen file and its numbered siblings.
 */
package app.modelviewer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;

import engine.AnimationModelLoader;
import engine.ModelDataReader;
import engine.ViewerCameraController;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * libGDX calls create, render, resize and dispose on its GL thread. Setters that dispose textures
 * (setModel) issue GL calls, so they must run where GL calls are valid.
 */
public class ModelViewer extends ApplicationAdapter {

    /**
     * Read every frame in render to pick between the ambient-light environment and a null
     * environment.
     */
    public volatile boolean environmentLightingEnabled = true;
    /**
     * A single mutable instance: setBackgroundColor writes into it and pushes it to glClearColor,
     * and resetBackgroundColor restores the same three components as this initializer.
     */
    public final Color backgroundColor = new Color(100f / 255f, 149f / 255f, 237f / 255f, 1.0f);
    /** the camera **/
    private PerspectiveCamera camera;
    /**
     * Holds only a full-white ambient light, set in create.
     */
    public Environment environment;
    /**
     * Owned here: disposed in rebuildModel before it is replaced, and in dispose.
     */
    private Model model;
    /**
     * Rebuilt from model on each rebuild and set to null while the old model is torn down; render
     * skips drawing while it is null.
     */
    private ModelInstance modelInstance;
    /**
     * Recreated for every new instance; while it is null, setAnimation and setPause do nothing.
     */
    private AnimationController animationController;
    /**
     * Created in create with no camera; resetCam hands it each new camera. It is also the input
     * processor.
     */
    private ViewerCameraController cameraController;
    /**
     * Reads the directory's "3d" file in previewFile through ModelDataReader.
     */
    private G3dModelLoader modelLoader;

    private SpriteBatch spriteBatch;


    /**
     * Built from the internal ppvertex.glsl and ppfragment.glsl shaders; all model drawing goes
     * through it.
     */
    private ModelBatch postShader;

    /**
     * Keyed by file name alone; setRc and cacheFile decide when an entry is replaced.
     */
    private HashMap<String, File> fileCache = new HashMap<String, File>();
    /**
     * Textures created by applyFileTextures, one per material, in material order. The previous
     * pass's entries sit at the front until the end of the next pass removes them.
     */
    private final Array<Texture> fileTextures = new Array<Texture>();
    /**
     * Kept after a load so animation rebuilds reuse it instead of re-reading "3d"; render only
     * handles a pending animation while this is non-null.
     */
    private ModelData modelData;

    /**
     * Slots texture0 to texture9 are loaded from the files "texture" and "texture1" to "texture9"
     * in previewFile and matched to materials Def0 to Def9 in applyTextures. texture0 also serves
     * materials with any other id. setModel and dispose release them.
     */
    private Texture texture0 = null;
    private Texture texture1 = null;
    private Texture texture2 = null;
    private Texture texture3 = null;
    private Texture texture4 = null;
    private Texture texture5 = null;
    private Texture texture6 = null;
    private Texture texture7 = null;
    private Texture texture8 = null;
    private Texture texture9 = null;

    /**
     * When non-null, names the fileCache entry whose textures replace texture0 to texture9 through
     * applyFileTextures.
     */
    private String resourceName = null;
    /**
     * backFaceCulling and alphaBlending only record the last value passed to their setters.
     * alphaTest only decides whether rebuildModel applies a 0.7 threshold, and a negative
     * alphaTestValue means no AlphaTest attribute.
     */
    private boolean backFaceCulling = true;
    private boolean alphaBlending = false;
    private boolean alphaTest = false;
    private float alphaTestValue = -1;
    /**
     * When non-null, rebuildModel loads from the directory's "anm" file through
     * AnimationModelLoader instead of building straight from modelData; setModel clears it.
     */
    private String animationName = null;
    private File modelDirectory = null;
    /**
     * Drawn across the whole window at the start of every frame.
     */
    private Texture watermarkTexture;

    /**
     * While any of the three flags is raised, render does not draw the model. previewPending is
     * raised by setModel and cleared by previewFile whether it succeeds or fails.
     */
    private AtomicBoolean previewPending = new AtomicBoolean(false);
    /**
     * Raised by setAni and cleared at the end of rebuildModel.
     */
    private AtomicBoolean animationPending = new AtomicBoolean(false);
    /**
     * Raised by setRc and cacheFile, and cleared by render after the texture pass, even when the
     * pass fails.
     */
    private AtomicBoolean materialsPending = new AtomicBoolean(false);

    private ModelLoadListener listener = null;
    /**
     * Only resetCam reads this, so a change shows at the next camera reset, such as the one in
     * previewFile.
     */
    private boolean cameraFlipped = false;

    /**
     * Stores the file under its name, replacing any entry with that name, makes it the active
     * resource and schedules a texture pass.
     */
    private void cacheFile(File file) {
        resourceName = file.getName();
        fileCache.put(resourceName, file);
        materialsPending.set(true);
    }

    /**
     * Picks a texture for each material by case-insensitive id: "def3" gets texture3 and an id
     * such as "Body" gets texture0. A material whose chosen slot is null keeps its current
     * attributes. The diffuse color is dropped so the texture alone supplies the diffuse term.
     * modelInstance must be non-null; render checks this, and rebuildModel has just created it.
     */
    private void applyTextures() {
        for (Material material : modelInstance.materials) {
            if (material.id.equalsIgnoreCase("Def0")) {
                if (texture0 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture0);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def1")) {
                if (texture1 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture1);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def2")) {
                if (texture2 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture2);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def3")) {
                if (texture3 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture3);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def4")) {
                if (texture4 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture4);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def5")) {
                if (texture5 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture5);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def6")) {
                if (texture6 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture6);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def7")) {
                if (texture7 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture7);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def8")) {
                if (texture8 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture8);
                    material.set(textureAttr);
                }
            } else if (material.id.equalsIgnoreCase("Def9")) {
                if (texture9 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture9);
                    material.set(textureAttr);
                }
            } else {
                if (texture0 != null) {
                    material.remove(ColorAttribute.Diffuse);
                    TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture0);
                    material.set(textureAttr);
                }
            }
        }
    }

    /**
     * Uses the cached file for resourceName and siblings named by appending a digit to its
     * absolute path, so ".../skin.png" gives ".../skin.png1" to ".../skin.png9". A material with
     * id DefN takes sibling N when that file exists, and Def0 takes the base file. Every other
     * material, including a DefN whose sibling is absent, also takes the base file. Each pass
     * creates a new texture per material and registers it with the model through manageDisposable.
     */
    private void applyFileTextures() {
        // No override is active, so applyTextures handles the materials instead.
        if (resourceName == null) {
            return;
        }
        File file = fileCache.get(resourceName);
        File file1 = new File(file.getAbsolutePath() + "1");
        File file2 = new File(file.getAbsolutePath() + "2");
        File file3 = new File(file.getAbsolutePath() + "3");
        File file4 = new File(file.getAbsolutePath() + "4");
        File file5 = new File(file.getAbsolutePath() + "5");
        File file6 = new File(file.getAbsolutePath() + "6");
        File file7 = new File(file.getAbsolutePath() + "7");
        File file8 = new File(file.getAbsolutePath() + "8");
        File file9 = new File(file.getAbsolutePath() + "9");
        // Counts the previous pass's textures before this pass adds its own, so only those are
        // released at the end.
        int previous = fileTextures.size;
        for (int i = 0; i < modelInstance.materials.size; i++) {
            Material material = modelInstance.materials.get(i);
            if (file.exists() && material.id.equalsIgnoreCase("Def0")) {
                Texture texture = new Texture(Gdx.files.absolute(file.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                // Each texture is handed to the model and tracked in fileTextures, so the next
                // pass releases it. Every materials pass creates new
                // textures.
                model.manageDisposable(texture);
            } else if (file1.exists() && material.id.equalsIgnoreCase("Def1")) {
                Texture texture = new Texture(Gdx.files.absolute(file1.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file2.exists() && material.id.equalsIgnoreCase("Def2")) {
                Texture texture = new Texture(Gdx.files.absolute(file2.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file3.exists() && material.id.equalsIgnoreCase("Def3")) {
                Texture texture = new Texture(Gdx.files.absolute(file3.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file4.exists() && material.id.equalsIgnoreCase("Def4")) {
                Texture texture = new Texture(Gdx.files.absolute(file4.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file5.exists() && material.id.equalsIgnoreCase("Def5")) {
                Texture texture = new Texture(Gdx.files.absolute(file5.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file6.exists() && material.id.equalsIgnoreCase("Def6")) {
                Texture texture = new Texture(Gdx.files.absolute(file6.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file7.exists() && material.id.equalsIgnoreCase("Def7")) {
                Texture texture = new Texture(Gdx.files.absolute(file7.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file8.exists() && material.id.equalsIgnoreCase("Def8")) {
                Texture texture = new Texture(Gdx.files.absolute(file8.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else if (file9.exists() && material.id.equalsIgnoreCase("Def9")) {
                Texture texture = new Texture(Gdx.files.absolute(file9.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            } else {
                Texture texture = new Texture(Gdx.files.absolute(file.getAbsolutePath()), false);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                material.remove(ColorAttribute.Diffuse);
                TextureAttribute textureAttr = new TextureAttribute(TextureAttribute.Diffuse, texture);
                material.set(textureAttr);
                model.manageDisposable(texture);
            }
            // Reads back the texture just set on the material, so each material adds exactly one
            // entry; three materials add three.
            fileTextures.add(((TextureAttribute) material.get(TextureAttribute.Diffuse)).textureDescription.texture);
        }
        // Removing index 0 previous times releases the older textures and keeps the new ones. For
        // example, with previous = 3 and three new entries the size is 6, and three removals leave
        // the new three.
        for (int i = 0; i < previous; i++) {
            fileTextures.removeIndex(0).dispose();
        }
    }

    /**
     * Rebuilds model and modelInstance from modelData. animationPending is always cleared at the
     * end, because every exception is caught here and reported to the listener.
     */
    private void rebuildModel() {
        try {
            // Animation path: the model's animations come from the "anm" file for animationName.
            if (animationName != null) {
                // When the current model already has an animation with this id, nothing is
                // rebuilt. Only a new controller is made and that animation started (if the
                // instance has animations), the listener is told the load finished, and the method
                // returns early.
                if (model != null && model.getAnimation(animationName) != null) {
                    if (modelInstance.animations.size > 0) {
                        animationController = new AnimationController(modelInstance);
                        setAnimation(model.getAnimation(animationName));
                    }
                    if (listener != null) {
                        listener.onModelLoadFinished();
                    }
                    animationPending.set(false);
                    return;
                }
                // Disposing the old model also releases the textures registered with it through
                // manageDisposable.
                if (model != null) {
                    modelInstance = null;
                    model.dispose();
                    model = null;
                    animationController = null;
                }
                // The loader combines the existing modelData with the animation named by
                // animationName, read from "anm" in modelDirectory.
                AnimationModelLoader ani = new AnimationModelLoader(new ModelDataReader(), modelData, animationName);
                model = ani.loadModel(Gdx.files.absolute(new File(modelDirectory, "anm").getAbsolutePath()));
                if (model.animations.size > 0) {
                    // The first animation is renamed "idle", so a later setAni("idle") finds it
                    // through getAnimation and takes the early-return path.
                    model.animations.first().id = "idle";
                }
            } else {
                if (model != null) {
                    modelInstance = null;
                    model.dispose();
                    model = null;
                    animationController = null;
                }
                // Built directly from the parsed data with a null texture provider; the textures
                // are assigned below from the cached slots or the override file.
                model = new Model(modelData, null);
                if (model.animations.size > 0) {
                    model.animations.first().id = "idle";
                }
            }
            modelInstance = null;
            // A new instance has fresh material copies, so the texture pass below has to run again
            // even when the textures did not change.
            modelInstance = new ModelInstance(model);
            if (resourceName == null) {
                applyTextures();
            } else {
                applyFileTextures();
            }
            // s is the largest of the three bounding-box sizes. Above 25 the instance is scaled so
            // that side becomes 25, and below 0.1 so that it becomes 5; in between, the transform
            // stays as built. For example, s = 100 gives a factor of 0.25 and s = 0.05 gives 100.
            BoundingBox boundingBox = modelInstance.calculateBoundingBox(new BoundingBox());
            Vector3 dimensions = boundingBox.getDimensions(new Vector3());
            float s = dimensions.x > dimensions.y ? dimensions.x : dimensions.y;
            if (dimensions.z > s) {
                s = dimensions.z;
            }
            if (s > 25) {
                float scaleFactor = 25f / s;
                modelInstance.transform.setToScaling(scaleFactor, scaleFactor, scaleFactor);
            } else if (s < .1) {
                float scaleFactor = 5f / s;
                modelInstance.transform.setToScaling(scaleFactor, scaleFactor, scaleFactor);
            }
            // Matrix4.translate post-multiplies, so the half-height shift is scaled by the factor
            // above. A 100-unit-tall model with s = 100 yields a y translation of -12.5.
            Matrix4 cpy = modelInstance.transform.cpy();
            cpy.translate(0f, dimensions.y / 2 * -1, 0f);
            // Only done for non-animation loads, so switching animations keeps the camera where
            // the user left it. The translate unit uses the unscaled s: s = 42 gives 10.
            if (cameraController != null && animationName == null) {
                Vector3 vector = new Vector3();
                cpy.getTranslation(vector);
                cameraController.setTranslate(vector.x, vector.y);
                cameraController.setTranslateUnit(s / 4.2f);
            }
            // After a full rebuild, the last animation in the instance's list is the one started.
            if (modelInstance.animations.size > 0) {
                animationController = new AnimationController(modelInstance);
                setAnimation(modelInstance.animations.get(modelInstance.animations.size - 1));
            }
            // The order matters. Culling is first cleared, every material gets src-alpha blending,
            // the 0.7 alpha test is added only when alphaTest is set, and then CullFace GL_NONE is
            // set on every material. The net result is blending on and both faces drawn, with
            // backFaceCulling left false.
            setBackFaceCulling(true);
            setAlphaBlending(true);
            if (alphaTest) {
                setAlphaTest(0.7f);
            }
            setBackFaceCulling(false);
            if (listener != null) {
                listener.onModelLoadFinished();
            }
        } catch (Exception e) {
            // errors while rebuilding are reported to the listener
            if (listener != null) {
                listener.onModelLoadError("loadFail", e);
            }
        }
        // Reached after success or after a caught failure, but not after the early return above,
        // which clears the flag itself.
        animationPending.set(false);
    }

    @Override
    public void create() {
        // Level 0 is libGDX's LOG_NONE, which silences the application log.
        Gdx.app.setLogLevel(0);
        ObjLoader objLoader = new ObjLoader();
        modelLoader = new G3dModelLoader(new ModelDataReader());
        G3dModelLoader fbxLoader = new G3dModelLoader(new JsonReader());
        postShader = new ModelBatch(Gdx.files.internal("ppvertex.glsl"), Gdx.files.internal("ppfragment.glsl"));

        spriteBatch = new SpriteBatch();

        // we need to set the input processor so the cameraController
        // can react to input events
        cameraController = new ViewerCameraController(null);
        // The controller must exist before resetCam, because resetCam writes its camera and pinch
        // zoom factor.
        Gdx.input.setInputProcessor(cameraController);

        resetCam();

        watermarkTexture = new Texture(Gdx.files.internal("img/watermark.png"));
        watermarkTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        environment = new Environment();
        // Full-white ambient light; setLight switches between this environment and none.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 1f, 1f, 1f, 1f));
        // Uses the default background color until setBackgroundColor changes it.
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);

    }

    /**
     * Releases the GL objects held here: batches, watermark, the model with the textures
     * registered to it, and the ten slots. It then drops the remaining references.
     */
    @Override
    public void dispose() {
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
        if (watermarkTexture != null) {
            watermarkTexture.dispose();
            watermarkTexture = null;
        }
        if (postShader != null) {
            postShader.dispose();
            postShader = null;
        }
        if (model != null) {
            model.dispose();
            model = null;
        }
        if (texture0 != null) {
            texture0.dispose();
            texture0 = null;
        }
        if (texture1 != null) {
            texture1.dispose();
            texture1 = null;
        }
        if (texture2 != null) {
            texture2.dispose();
            texture2 = null;
        }
        if (texture3 != null) {
            texture3.dispose();
            texture3 = null;
        }
        if (texture4 != null) {
            texture4.dispose();
            texture4 = null;
        }
        if (texture5 != null) {
            texture5.dispose();
            texture5 = null;
        }
        if (texture6 != null) {
            texture6.dispose();
            texture6 = null;
        }
        if (texture7 != null) {
            texture7.dispose();
            texture7 = null;
        }
        if (texture8 != null) {
            texture8.dispose();
            texture8 = null;
        }
        if (texture9 != null) {
            texture9.dispose();
            texture9 = null;
        }
        fileCache.clear();
        if (modelInstance != null) {
            modelInstance = null;
        }
        if (animationController != null) {
            animationController = null;
        }
        if (modelData != null) {
            modelData = null;
        }
        if (modelDirectory != null) {
            modelDirectory = null;
        }
    }

    /**
     * Parses "3d" from modelDirectory and then loads each texture file whose slot is empty.
     * setModel empties every slot first, so a preview after setModel loads every texture file
     * present. On any failure the listener gets "loadFail", the flag is cleared and the current
     * model stays. On success the camera is recreated and rebuildModel builds and reports the
     * model.
     */
    public void previewFile() throws GdxRuntimeException {
        // The old data is dropped before the read, so a failed read leaves modelData null, which
        // also keeps render from processing animation requests.
        if (modelData != null) {
            modelData = null;
        }
        try {
            modelData = modelLoader.loadModelData(Gdx.files.absolute(new File(modelDirectory, "3d").getAbsolutePath()));
            // Each texture is loaded without mipmaps, with linear filtering and repeat wrapping,
            // the same settings applyFileTextures uses.
            if (texture0 == null) {
                File textureFile = new File(modelDirectory, "texture");
                if (textureFile.exists()) {
                    texture0 = new Texture(Gdx.files.absolute(textureFile.getAbsolutePath()), false);
                    texture0.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture0.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture1 == null) {
                File textureFile1 = new File(modelDirectory, "texture1");
                if (textureFile1.exists()) {
                    texture1 = new Texture(Gdx.files.absolute(textureFile1.getAbsolutePath()), false);
                    texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture1.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture2 == null) {
                File textureFile2 = new File(modelDirectory, "texture2");
                if (textureFile2.exists()) {
                    texture2 = new Texture(Gdx.files.absolute(textureFile2.getAbsolutePath()), false);
                    texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture2.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture3 == null) {
                File textureFile3 = new File(modelDirectory, "texture3");
                if (textureFile3.exists()) {
                    texture3 = new Texture(Gdx.files.absolute(textureFile3.getAbsolutePath()), false);
                    texture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture3.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture4 == null) {
                File textureFile4 = new File(modelDirectory, "texture4");
                if (textureFile4.exists()) {
                    texture4 = new Texture(Gdx.files.absolute(textureFile4.getAbsolutePath()), false);
                    texture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture4.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture5 == null) {
                File textureFile5 = new File(modelDirectory, "texture5");
                if (textureFile5.exists()) {
                    texture5 = new Texture(Gdx.files.absolute(textureFile5.getAbsolutePath()), false);
                    texture5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture5.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture6 == null) {
                File textureFile6 = new File(modelDirectory, "texture6");
                if (textureFile6.exists()) {
                    texture6 = new Texture(Gdx.files.absolute(textureFile6.getAbsolutePath()), false);
                    texture6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture6.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture7 == null) {
                File textureFile7 = new File(modelDirectory, "texture7");
                if (textureFile7.exists()) {
                    texture7 = new Texture(Gdx.files.absolute(textureFile7.getAbsolutePath()), false);
                    texture7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture7.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture8 == null) {
                File textureFile8 = new File(modelDirectory, "texture8");
                if (textureFile8.exists()) {
                    texture8 = new Texture(Gdx.files.absolute(textureFile8.getAbsolutePath()), false);
                    texture8.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture8.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
            if (texture9 == null) {
                File textureFile9 = new File(modelDirectory, "texture9");
                if (textureFile9.exists()) {
                    texture9 = new Texture(Gdx.files.absolute(textureFile9.getAbsolutePath()), false);
                    texture9.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    texture9.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onModelLoadError("loadFail", e);
            }
            previewPending.set(false);
            return;
        }
        // A new camera picks up the current cameraFlipped setting and replaces any view the user
        // set up.
        if (cameraController != null) {
            camera = null;
            resetCam();
        }
        // rebuildModel reports its own success or failure to the listener, so nothing is reported
        // here.
        rebuildModel();
        previewPending.set(false);
    }

    /**
     * Each frame updates the camera controller, clears, draws the watermark and, when no flag is
     * raised, the model; it then handles pending work in a fixed order: preview, texture pass,
     * animation. Because the model is drawn first, results appear from the next frame. After
     * setModel, the preview's rebuild applies textures and the texture pass raised by setRc(null)
     * then runs again in the same frame.
     */
    @Override
    public void render() {
        try {
            if (cameraController != null) {
                cameraController.update();
            }
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            try {
                spriteBatch.begin();
                // With this overload the source region is the window size in texels. Combined with
                // the repeat wrap set in create, an image smaller than the window is tiled across
                // it.
                spriteBatch.draw(watermarkTexture,
                        0,
                        0,
                        0,
                        0,
                        Gdx.graphics.getWidth(),
                        Gdx.graphics.getHeight()
                );
                spriteBatch.end();
            } catch (GdxRuntimeException e) {
                e.printStackTrace();
            }

            // draw the model instances using the shader

            if (modelInstance != null && !previewPending.get() && !animationPending.get() && !materialsPending.get()) {
                if (animationController != null) {
                    // The animation only advances while the model is drawn, so pending work pauses
                    // it.
                    animationController.update(Gdx.graphics.getDeltaTime());
                }

                try {
                    postShader.begin(camera);
                    // Passing a null environment draws the model without the ambient light.
                    postShader.render(modelInstance, environmentLightingEnabled ? environment : null);
                    postShader.end();
                } catch (GdxRuntimeException e) {
                    e.printStackTrace();
                }
            }

            if (previewPending.get()) {
                try {
                    // previewFile clears previewPending itself; the catch also clears it for
                    // failures that escape.
                    previewFile();
                } catch (Exception e) {
                    previewPending.set(false);
                }
            }
            // The flag is cleared even when there is no instance or the pass throws, so a failed
            // texture pass is not retried.
            if (materialsPending.get()) {
                try {
                    if (modelInstance != null) {
                        if (resourceName == null) {
                            applyTextures();
                        } else {
                            applyFileTextures();
                        }
                    }
                    materialsPending.set(false);
                } catch (Exception e) {
                    materialsPending.set(false);
                }
            }
            // If modelData is null, the request stays raised, which also keeps the model from
            // being drawn until data is loaded.
            if (animationPending.get() && modelData != null) {
                try {
                    // Stops the current animation before the rebuild replaces or reuses the
                    // controller.
                    setAnimation(null);
                    rebuildModel();
                } catch (Exception e) {
                    e.printStackTrace();
                    animationPending.set(false);
                }
            }
        } catch (Exception e) {
            // errors during a frame are ignored
        }

    }

    public void resetBackgroundColor() {
        // The same three components as the initializer of backgroundColor.
        setBackgroundColor(100f / 255f, 149f / 255f, 237f / 255f);
    }

    /**
     * Uses a 67-degree field of view and a viewport the size of the window, placed at (10, 8, 40)
     * looking at the origin, or at z = -40 when flipped to view the back. Near 1 and far 300 bound
     * depth. cameraController must already exist. The pinch zoom factor of 27 is the base that
     * setZoom multiplies.
     */
    public void resetCam() {
        camera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        if (cameraFlipped) {
            camera.position.set(10f, 8f, -40);
        } else {
            camera.position.set(10f, 8f, 40);
        }
        camera.lookAt(0, 0, 0);
        camera.near = 1f;
        camera.far = 300f;
        camera.update();
        cameraController.camera = camera;
        cameraController.pinchZoomFactor = 27f;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Matching the viewport to the new window size keeps the projection's aspect ratio
        // correct; before create there is no camera.
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
            camera.update();
        }
    }

    /**
     * Acts only on the current instance's materials; a rebuild calls this with true, replacing
     * whatever was set before.
     */
    public void setAlphaBlending(boolean enabled) {
        alphaBlending = enabled;
        if (modelInstance != null) {
            if (enabled) {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    BlendingAttribute mat = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    material.set(mat);
                }
            } else {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    material.remove(BlendingAttribute.Type);
                }
            }
        }
    }

    /**
     * Only records the flag; the next rebuildModel applies a fixed 0.7 threshold when it is set.
     */
    public void setAlphaTest(boolean enabled) {
        alphaTest = enabled;
    }

    /**
     * A null key is ignored. Repeating the current key still schedules a rebuild, which then takes
     * the early-return path and restarts the animation.
     */
    public void setAni(String key) {
        if (key != null) {
            animationName = key;
            animationPending.set(true);
        }
    }

    /**
     * A loop count of -1 makes AnimationController repeat the animation indefinitely, and a null
     * id stops playback. Exceptions such as an unknown id are swallowed.
     */
    public void setAnimation(final Animation animation) {
        if (animationController == null) {
            return;
        }
        try {
            if (animation == null) {
                animationController.setAnimation(null, -1);
            } else {
                animationController.setAnimation(animation.id, -1);
            }
        } catch (Exception e) {
            // errors while switching animations are ignored
        }
    }

    /**
     * Enabling removes the CullFace attribute, so the batch's default culling applies; disabling
     * sets GL_NONE so both faces draw. Only the current instance is affected.
     */
    public void setBackFaceCulling(boolean enabled) {
        backFaceCulling = enabled;
        if (modelInstance != null) {
            if (enabled) {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    material.remove(IntAttribute.CullFace);
                }
            } else {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_NONE));
                }
            }
        }
    }

    public void setBackgroundColor(float r, float g, float b) {
        // Alpha is forced to 1 and the clear color is updated at once, so the next glClear uses
        // it.
        backgroundColor.set(r, g, b, 1.0f);
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
    }

    public void setCameraFlip(boolean flipped) {
        // Takes effect at the next resetCam, such as the one after the next successful preview.
        cameraFlipped = flipped;
    }

    public void setLight(boolean enabled) {
        // render reads the volatile field each frame.
        environmentLightingEnabled = enabled;
    }

    public void setListener(ModelLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Releases all ten cached textures and clears the animation so the next preview loads the new
     * directory from scratch. The load itself runs in render on a later frame. setRc(null) drops
     * any texture-file override and schedules a texture pass.
     */
    public void setModel(File directory) {
        modelDirectory = directory;
        if (texture0 != null) {
            texture0.dispose();
            texture0 = null;
        }
        if (texture1 != null) {
            texture1.dispose();
            texture1 = null;
        }
        if (texture2 != null) {
            texture2.dispose();
            texture2 = null;
        }
        if (texture3 != null) {
            texture3.dispose();
            texture3 = null;
        }
        if (texture4 != null) {
            texture4.dispose();
            texture4 = null;
        }
        if (texture5 != null) {
            texture5.dispose();
            texture5 = null;
        }
        if (texture6 != null) {
            texture6.dispose();
            texture6 = null;
        }
        if (texture7 != null) {
            texture7.dispose();
            texture7 = null;
        }
        if (texture8 != null) {
            texture8.dispose();
            texture8 = null;
        }
        if (texture9 != null) {
            texture9.dispose();
            texture9 = null;
        }
        animationName = null;
        previewPending.set(true);
        setRc(null);
    }

    public void setMove(boolean enabled) {
        // Without a controller (before create), this does nothing.
        if (cameraController != null) {
            cameraController.setMove(enabled);
        }
    }

    public void setPause(boolean pause) {
        // Without a controller, this does nothing; a rebuild creates a new controller, which
        // starts unpaused.
        if (animationController != null) {
            animationController.paused = pause;
        }
    }

    /**
     * The cache is keyed by file name only. A different File whose name is already cached replaces
     * the cached entry. A null rc drops the override, and materials go back to
     * texture0 to texture9.
     */
    public void setRc(File rc) {

        if (rc != null) {
            File file = fileCache.get(rc.getName());
            // File.equals compares abstract paths, so a file with the same name and path only
            // re-activates the cached entry. A same-named file elsewhere goes through cacheFile
            // and replaces the entry.
            if (file != null && file.equals(rc)) {
                resourceName = rc.getName();
                materialsPending.set(true);
            } else {
                cacheFile(rc);
            }
        } else {
            resourceName = null;
            materialsPending.set(true);
        }
    }

    public void setZoom(float scale) {
        if (cameraController != null) {
            // The scale multiplies the pinch zoom factor of 27 set in resetCam, so 0.5 passes 13.5
            // to zoom.
            cameraController.zoom(cameraController.pinchZoomFactor * scale);
        }
    }

    /**
     * Any value of 0 or more sets that AlphaTest threshold on every material of the current
     * instance, such as 0.7 from rebuildModel; a negative value such as -1 removes it.
     */
    public void setAlphaTest(float value) {
        alphaTestValue = value;
        if (modelInstance != null) {
            if (value >= 0) {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    FloatAttribute mat = new FloatAttribute(FloatAttribute.AlphaTest, alphaTestValue);
                    material.set(mat);
                }
            } else {
                for (int i = 0; i < modelInstance.materials.size; i++) {
                    Material material = modelInstance.materials.get(i);
                    material.remove(FloatAttribute.AlphaTest);
                }
            }
        }
    }
}
