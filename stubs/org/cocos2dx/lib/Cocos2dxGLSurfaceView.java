package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

// Stand-in for the cocos2d-x engine's GL view: it has no renderer, since the engine's native renderer can't be had here.
public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
	public Cocos2dxGLSurfaceView(Context context)
	{
		super(context);
	}
}
