package app.core;

/**
 * What a segmentation output channel stands for.
 */
public enum Label {
    NONE,
    PERSON
}
