package com.nd.module_im.im.widget;

/**
 * An activity that measures the soft keyboard and tells its observers the height.
 */
public interface IKeyboardHeightActivity {

    void addKeyboardHeightObserver(KeyboardHeightObserver observer);

    void removeKeyboardHeightObserver(KeyboardHeightObserver observer);
}
