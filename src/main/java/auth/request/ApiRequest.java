package auth.request;

/**
 * A request that a TaskProvider turns into a Play services Task.
 */
public interface ApiRequest {
}
