package model;

/** One champion slot of the widget: its image view id and its name view id. */
public class ChampionState {
    private final int imageId;
    private final int textId;

    public ChampionState(int imageId, int textId) {
        this.imageId = imageId;
        this.textId = textId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTextId() {
        return textId;
    }
}
