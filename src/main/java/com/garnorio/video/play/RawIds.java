/*
 * Lists three raw resource identifiers, named for per-pixel vertex and fragment shaders, as public
 * int constants.
 */
package com.garnorio.video.play;

public final class RawIds
{
   public static final int per_pixel_fragment_shader=0x7f060000;
   public static final int per_pixel_fragment_shader_bitmap=0x7f060001;
   public static final int per_pixel_vertex_shader=0x7f060002;
}
