package com.quarivik.warmweather.home;

import android.graphics.Path;

import java.util.List;

public class ShapeContent implements PathProvider, FrameAnimation.Listener {
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final FrameAnimation<?, Path> animation;

    public PathItemList combiner = new PathItemList();

    /**
     * True means path is current and getPath returns it as is; false forces a rebuild.
     */
    public boolean pathDirty;

    public ShapeContent(AnimatedDrawable drawable, AnimationLayer layer, ShapePathModel shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.drawable = drawable;

        animation = shape.shapePath.createAnimation();
        layer.addAnimation(animation);
        animation.listeners.add(this);
    }

    @Override public String getName() {
        return name;
    }

    /**
     * Clearing the flag makes the next getPath rebuild, and the drawable is invalidated to redraw.
     */
    @Override public void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        // Only SIMULTANEOUSLY trims placed before this shape are combined; they also notify this
        // shape so it rebuilds. contentsAfter is not read.
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentItem content = contentsBefore.get(i);
            if (content instanceof TrimPathItem) {
                TrimPathItem pathContent = (TrimPathItem) content;
                if (pathContent.trimType == TrimPathModel.TrimType.SIMULTANEOUSLY) {
                    combiner.shapes.add(pathContent);
                    pathContent.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, and that result is cached too.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        path.set(animation.getValue());
        // Set after path.set, which copies the source path's fill type.
        path.setFillType(Path.FillType.EVEN_ODD);

        // The collected trims are applied to the finished path.
        combiner.drawShapes(path);
        pathDirty = true;

        return path;
    }
}
