// Stand-in for the shop's server (the real one can't be had): one path's work. It returns the
// envelope's data (turned into JSON by Gson) or throws ApiError for the error envelope.
package server;

public interface Route {
    Object handle(Request request) throws ApiError;
}
