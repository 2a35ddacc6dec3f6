/*
 * A GLSurfaceView whose constructor installs a GraphRenderer, so that renderer's surface and frame
 * callbacks drive what the view draws.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GraphView extends GLSurfaceView {
    private Renderer renderer = new GraphRenderer();

    public GraphView(Context context) {
        super(context);
        setRenderer(renderer);
    }
}
