// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): the SDK's resource ids the app uses. The
// stand-in ships no resources; a drawable of the same name that the served v9 SDK
// (com.mapbox.mapboxsdk) puts into the app's resources is used, looked up when the class loads
// (0 where there is none).
package com.mapbox.maps;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int mapbox_user_icon_shadow = v9Drawable("mapbox_user_icon_shadow");

        private static int v9Drawable(String name) {
            try {
                return Class.forName("com.mapbox.mapboxsdk.R$drawable").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
