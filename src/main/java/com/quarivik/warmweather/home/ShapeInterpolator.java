/*
 * Keyframe animation that morphs one ShapeData into another and returns an android Path.
 * interpolate blends the initial points and curve points of the start and end shapes by progress
 * into one reused ShapeData, then redraws one reused Path from it. Each call overwrites the
 * previous result, so callers must finish with a returned Path before the next call.
 */
package com.quarivik.warmweather.home;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class ShapeInterpolator extends KeyframeAnimation {
   public final ShapeData interpolatedShape = new ShapeData();
   public final Path path = new Path();

   public ShapeInterpolator(List keyframes) {
      super(keyframes);
   }

   @Override
   public Object interpolate(Keyframe keyframe, float progress) {
      ShapeData startShape = (ShapeData) keyframe.startValue;
      ShapeData endShape = (ShapeData) keyframe.endValue;
      ShapeData shape = this.interpolatedShape;
      if (shape.initialPoint == null) {
         shape.initialPoint = new PointF();
      }
      // The result is closed when either endpoint shape is closed, at any progress.
      shape.closed = startShape.closed || endShape.closed;
      // A mismatch in curve count only logs a warning; the blend proceeds over the shorter count.
      if (startShape.curves.size() != endShape.curves.size()) {
         StringBuilder message = MathUtil.newBuilder("Curves must have the same number of control points. Shape 1: ");
         message.append(startShape.curves.size());
         message.append("\tShape 2: ");
         message.append(endShape.curves.size());
         LogUtils.warning(message.toString());
      }

      // E.g. 5 curves at start and 3 at end blend only the first 3, and the reused curve list is
      // grown or trimmed to exactly that size.
      int curveCount = Math.min(startShape.curves.size(), endShape.curves.size());
      if (shape.curves.size() < curveCount) {
         for(int index = shape.curves.size(); index < curveCount; ++index) {
            shape.curves.add(new CurveData());
         }
      } else if (shape.curves.size() > curveCount) {
         // Removes from the tail once per surplus slot, so a list of 6 trimmed to 3 drops three
         // entries.
         for(int index = shape.curves.size() - 1; index >= curveCount; --index) {
            List<CurveData> curves = shape.curves;
            curves.remove(curves.size() - 1);
         }
      }

      PointF startPoint = startShape.initialPoint;
      PointF endPoint = endShape.initialPoint;
      if (shape.initialPoint == null) {
         shape.initialPoint = new PointF();
      }
      shape.initialPoint.set(GeometryUtils.lerp(startPoint.x, endPoint.x, progress), GeometryUtils.lerp(startPoint.y, endPoint.y, progress));

      // Each curve is blended on its own, so walking the indices backwards gives the same result
      // as walking forwards.
      for(int index = shape.curves.size() - 1; index >= 0; --index) {
         CurveData startCurve = startShape.curves.get(index);
         CurveData endCurve = endShape.curves.get(index);
         PointF startControl1 = startCurve.controlPoint1;
         PointF startControl2 = startCurve.controlPoint2;
         PointF startVertex = startCurve.vertex;
         PointF endControl1 = endCurve.controlPoint1;
         PointF endControl2 = endCurve.controlPoint2;
         PointF endVertex = endCurve.vertex;
         shape.curves.get(index).controlPoint1.set(GeometryUtils.lerp(startControl1.x, endControl1.x, progress), GeometryUtils.lerp(startControl1.y, endControl1.y, progress));
         shape.curves.get(index).controlPoint2.set(GeometryUtils.lerp(startControl2.x, endControl2.x, progress), GeometryUtils.lerp(startControl2.y, endControl2.y, progress));
         shape.curves.get(index).vertex.set(GeometryUtils.lerp(startVertex.x, endVertex.x, progress), GeometryUtils.lerp(startVertex.y, endVertex.y, progress));
      }

      // rebuilds the path from the interpolated shape
      Path shapePath = this.path;
      shapePath.reset();
      PointF initialPoint = shape.initialPoint;
      shapePath.moveTo(initialPoint.x, initialPoint.y);
      // GeometryUtils.currentPoint is class-level state kept across calls; it tracks the pen
      // position so each segment can be tested against where it starts.
      GeometryUtils.currentPoint.set(initialPoint.x, initialPoint.y);
      for(int index = 0; index < shape.curves.size(); ++index) {
         CurveData curve = shape.curves.get(index);
         PointF control1 = curve.controlPoint1;
         PointF control2 = curve.controlPoint2;
         PointF vertex = curve.vertex;
         // A segment whose first control point is the pen position and whose second is its vertex
         // is straight, so it is drawn with lineTo instead of cubicTo.
         if (control1.equals(GeometryUtils.currentPoint) && control2.equals(vertex)) {
            shapePath.lineTo(vertex.x, vertex.y);
         } else {
            shapePath.cubicTo(control1.x, control1.y, control2.x, control2.y, vertex.x, vertex.y);
         }
         GeometryUtils.currentPoint.set(vertex.x, vertex.y);
      }
      if (shape.closed) {
         shapePath.close();
      }

      return this.path;
   }
}
