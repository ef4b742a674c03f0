/*
 * Extends JSF view lookup: the wrapped handler is asked first, and only when it returns null are
 * the classpath base paths tried in insertion order, with the first existing file returned as a
 * view resource exposing just its URL. The path set is static, shared by every instance, and
 * seeded with one base path.
 */
package ci.gouv.dgbf.extension.primefaces;

import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.ResourceHandlerWrapper;
import javax.faces.application.ViewResource;
import javax.faces.context.FacesContext;

/**
 * Resource handler which look for missing resource path into custom specified paths
 * 
 */
public class ResourceHandler extends ResourceHandlerWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(ResourceHandler.class.getName());

	/**
	 * Keeps the order paths were added and drops duplicates; being static, additions affect every
	 * handler.
	 */
	private static final Set<String> PATHS = new LinkedHashSet<>();
	static {
		addPath("/META-INF/views");
	}

	private javax.faces.application.ResourceHandler wrapped;

	public ResourceHandler(javax.faces.application.ResourceHandler wrapped) {
		this.wrapped = wrapped;
	}

	public static void addPath(String path) {
		PATHS.add(path);
	}

	@Override
	public ViewResource createViewResource(FacesContext context, String resourceName) {
		ViewResource resource = super.createViewResource(context, resourceName);
		if (resource == null) {
			for (String customBasePath : PATHS) {
				// Plain concatenation: "/META-INF/views" plus "/page.xhtml" gives
				// "/META-INF/views/page.xhtml", so a name without a leading slash would give
				// "/META-INF/viewspage.xhtml".
				URL url = getClass().getResource(customBasePath + resourceName);
				if (url == null) {
					continue;
				}
				resource = new ViewResource() {
					@Override
					public URL getURL() {
						return url;
					}
				};
				break;
			}
		}
		// Reached with null only when neither the wrapped handler nor any custom path found the
		// resource; null is still returned.
		if (resource == null)
			LOGGER.log(Level.WARNING, String.format("Resource named <<%s>> not found", resourceName));
		return resource;
	}

	@Override
	public javax.faces.application.ResourceHandler getWrapped() {
		return wrapped;
	}

}
