package app.animation.content;

// The shape a ShapeProvider hands on
public class ShapeData {
}
