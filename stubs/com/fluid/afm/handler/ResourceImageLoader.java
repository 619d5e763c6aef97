// Stand-in for FluidMarkdown's image handler (com.fluid.afm.handler; FluidMarkdown is served by no registry).
package com.fluid.afm.handler;

/**
 * The image handler the app hands to AFMInitializer.init. This stand-in draws no images (an image shows as its
 * tappable alt text), so the handler has nothing to do.
 */
public class ResourceImageLoader {}
