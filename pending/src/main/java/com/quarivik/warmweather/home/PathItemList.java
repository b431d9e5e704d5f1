package com.quarivik.warmweather.home;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathItemList {
    public List<ShapeItem> shapes = new ArrayList<>();

    public void drawShapes(Path path) {
        // Iterates last to first, so the most recently added shape is applied first.
        for (int i = this.shapes.size() - 1; i >= 0; i--) {
            PathUtils.apply(path, this.shapes.get(i));
        }
    }
}
