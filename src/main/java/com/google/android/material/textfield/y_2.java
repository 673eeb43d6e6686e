package com.google.android.material.textfield;

/** Told of a boolean state change. */
public interface y_2 {
    void c(boolean z);
}
