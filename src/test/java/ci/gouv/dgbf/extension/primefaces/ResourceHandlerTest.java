/*
 * Checks that view lookup asks the wrapped handler first, then the META-INF folders in the order
 * they were added.
 */
package ci.gouv.dgbf.extension.primefaces;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.faces.application.ViewResource;

import org.junit.Test;

public class ResourceHandlerTest {

	/**
	 * An unstubbed mock returns null, so lookups fall through to the folders.
	 */
	private final javax.faces.application.ResourceHandler wrapped = mock(javax.faces.application.ResourceHandler.class);
	private final ResourceHandler handler = new ResourceHandler(wrapped);

	@Test
	public void applicationViewFirstThenMetaInfViews() {
		// This runs before the stub exists, so the folder copy is found.
		assertTrue(path("/page.xhtml").endsWith("/META-INF/views/page.xhtml"));
		ViewResource own = mock(ViewResource.class);
		when(wrapped.createViewResource(null, "/page.xhtml")).thenReturn(own);
		assertSame(own, handler.createViewResource(null, "/page.xhtml"));
	}

	@Test
	public void addedPathIsTriedAfterThoseBefore() {
		// addPath is static, so this folder stays added for tests that run later.
		ResourceHandler.addPath("/META-INF/extra");
		assertTrue(path("/only.xhtml").endsWith("/META-INF/extra/only.xhtml"));
		assertTrue(path("/page.xhtml").endsWith("/META-INF/views/page.xhtml"));
	}

	@Test
	public void viewFoundNowhereIsNull() {
		// Neither the wrapped handler nor any folder has this view.
		assertNull(handler.createViewResource(null, "/nope.xhtml"));
	}

	private String path(String name) {
		return handler.createViewResource(null, name).getURL().getPath();
	}
}
