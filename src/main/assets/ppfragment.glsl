#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoord0;
#ifdef diffuseTextureFlag
uniform sampler2D u_diffuseTexture;
#endif
#ifdef diffuseColorFlag
uniform vec4 u_diffuseColor;
#endif
#ifdef alphaTestFlag
uniform float u_alphaTest;
#endif

void main() {
	vec4 color = vec4(1.0);
#ifdef diffuseTextureFlag
	color = texture2D(u_diffuseTexture, v_texCoord0);
#endif
#ifdef diffuseColorFlag
	color *= u_diffuseColor;
#endif
#ifdef alphaTestFlag
	if (color.a <= u_alphaTest) discard;
#endif
	gl_FragColor = color;
}
