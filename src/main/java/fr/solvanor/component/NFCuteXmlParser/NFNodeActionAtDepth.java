/*
 * Node action that also requires the context depth to equal a fixed value; read_children raises
 * depth before reading, so top-level elements are at depth 1.
 */
package fr.solvanor.component.NFCuteXmlParser;

public abstract class NFNodeActionAtDepth<CookieType> extends NFNodeAction<CookieType> {

	private int mDepth;

	public NFNodeActionAtDepth(String nodeName, int depthNode)
	{
		super(nodeName);
		mDepth = depthNode;
	}

	@Override
	public boolean isCorrectNode(NFCuteXmlParserContext context)
	{
		return super.isCorrectNode(context) && context.getDepth() == mDepth;
	}

}
