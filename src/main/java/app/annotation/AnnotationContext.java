package app.annotation;

// The context that a ConditionalException is raised in
public interface AnnotationContext {
}
