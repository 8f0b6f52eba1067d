package app.modelviewer;

/** Told by ModelViewer, on its render thread, when a model has been built or failed to load. */
public interface ModelLoadListener {
    void onModelLoadFinished();

    void onModelLoadError(String reason, Exception e);
}
