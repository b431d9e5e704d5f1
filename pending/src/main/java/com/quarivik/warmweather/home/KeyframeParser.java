package com.quarivik.warmweather.home;

import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {
   public static JsonTokenReader.Options keyProperty = JsonTokenReader.Options.of("k");

   /**
    * Reads the "k" value of an animatable property into keyframes and links them before returning.
    */
   public static <T> List<Keyframe<T>> parseKeyframes(JsonTokenReader reader, Composition composition, float scale, ValueParser<T> valueParser) throws JsonReadException {
      ArrayList keyframes = new ArrayList();
      // A string in place of keyframe data is an expression. It is recorded as a warning and an
      // empty list is returned.
      if (reader.peek() == JsonTokenReader.Token.STRING) {
         composition.addWarning("Lottie doesn't support expressions.");
         return keyframes;
      }

      reader.beginObject();
      while(reader.hasNext()) {
         // Only "k" is read, and every other name is skipped.
         if (reader.selectName(keyProperty) != 0) {
            reader.skipValue();
         } else if (reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            // An array starting with a number is one static value read as a single keyframe.
            // Otherwise it is an array of keyframe objects.
            if (reader.peek() == JsonTokenReader.Token.NUMBER) {
               keyframes.add(KeyframeReader.read(reader, composition, scale, valueParser, false));
            } else {
               while(reader.hasNext()) {
                  keyframes.add(KeyframeReader.read(reader, composition, scale, valueParser, true));
               }
            }

            reader.endArray();
         } else {
            keyframes.add(KeyframeReader.read(reader, composition, scale, valueParser, false));
         }
      }

      reader.endObject();
      linkKeyframes(keyframes);
      return keyframes;
   }

   /**
    * Requires a non-empty list, because get(size - 1) below throws on an empty one.
    */
   public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
      int index = 0;
      int size;
      Keyframe next;
      Keyframe current;
      for(size = keyframes.size(); index < size - 1; ++index) {
         current = keyframes.get(index);
         next = keyframes.get(index + 1);
         // Each keyframe ends where the next starts. A missing end value is taken from the next
         // start, and a PathKeyframe then rebuilds its path.
         current.endFrame = next.startFrame;
         if (current.endValue == null) {
            Object nextStartValue = next.startValue;
            if (nextStartValue != null) {
               current.endValue = nextStartValue;
               if (current instanceof PathKeyframe) {
                  ((PathKeyframe) current).updatePath();
               }
            }
         }
      }

      Keyframe last = keyframes.get(size - 1);
      // A trailing keyframe missing its start or end value is dropped, unless it is the only one.
      if ((last.startValue == null || last.endValue == null) && keyframes.size() > 1) {
         keyframes.remove(last);
      }

   }
}
