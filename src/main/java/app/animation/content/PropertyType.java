package app.animation.content;

// The properties a node of the image is given
public enum PropertyType {
  NAME, BLEND_MODE, FLAG, START_X, START_Y, END_X, END_Y, WIDTH, HEIGHT, OFFSET_X, OFFSET_Y, RADIUS, PATH, PATH_LENGTH, TEXT_SIZE, POSITION_X, POSITION_Y, SCALE, OPACITY, OWNER, BOUNDS
}
