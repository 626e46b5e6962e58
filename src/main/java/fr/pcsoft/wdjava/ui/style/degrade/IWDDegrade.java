package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.Shader;

/**
 * A gradient fill: gives the shader that paints it over a width x height area.
 */
public interface IWDDegrade {
   Shader createShader(int width, int height);
}
