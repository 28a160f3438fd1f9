/*
 * Checks that toXML escapes < and & but leaves quotes and backslashes, and that toJson escapes
 * quotes and backslashes but not < or &.
 */
package mac5855.app.models;

import org.junit.Assert;
import org.junit.Test;

public class PerguntaTest {

	@Test
	public void testTituloEscapado() {
		Pergunta pergunta = new Pergunta();
		pergunta.setTitulo("a < b & \"c\" \\ d");
		Assert.assertTrue(pergunta.toXML().startsWith("<nome>a &lt; b &amp; \"c\" \\ d</nome>\n"));
		Assert.assertTrue(pergunta.toJson().startsWith("\"nome\": \"a < b & \\\"c\\\" \\\\ d\",\n"));
	}
}
