// Stand-in for Blaze3D's render system: no renderer, only its render thread and its device.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static Thread renderThread;
    private static String device;

    /** Sets the render system up; the calling thread becomes the render thread. */
    public static void initRenderer() {
        renderThread = Thread.currentThread();
        device = "stand-in software renderer";
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static String getDevice() {
        if (device == null) throw new IllegalStateException("Render system is not set up");
        return device;
    }
}
