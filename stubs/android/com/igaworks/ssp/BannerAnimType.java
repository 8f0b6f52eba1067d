// Stand-in for IGAWorks SSP (not served): banner change animations.
package com.igaworks.ssp;

public enum BannerAnimType { NONE }
