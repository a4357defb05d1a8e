// Stand-in for PictureSelector 2.x's ImageEngine: what the gallery loads its pictures with; no gallery here asks it for any.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
