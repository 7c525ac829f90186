/*
 * Contract for measuring and drawing markers. It gives the space a MarkerSpec needs before and
 * after itself, draws the marker at a left offset, and draws a label between start and end.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface MarkerRenderer {
    int getLeadingSpace(MarkerSpec marker);

    int getTrailingSpace(MarkerSpec marker);

    void drawItem(Canvas canvas, MarkerSpec marker, float left);

    void drawLabel(Canvas canvas, Paint paint, int color, float start, float end, float startSize, float endSize);
}
