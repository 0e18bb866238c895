/*
 * Event-driven XML reader that walks a character stream tag by tag and hands matching tags to
 * registered node actions. parse seeds a context with a synthetic "<root>" tag, then read_children
 * pulls tags through read_tag and NFXmlTokenizer, pushing each tag onto the context stack while it
 * is handled. For each tag, the first registered action for its name whose isCorrectNode accepts
 * the context runs. If that action reads the children itself, the parser does not descend.
 * Otherwise only tags of type 1 are descended into.
 */
package fr.solvanor.component.NFCuteXmlParser;

import fr.solvanor.nftools.DebugTools;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public class NFCuteXmlParser
{

	public final static DebugTools.Logger dbg = new DebugTools.Logger("NFCuteXmlParser");
	public static boolean hasDebug = false;

	/**
	 * Maps a node name to its actions in registration order; tryToCallActionNode runs only the
	 * first one that accepts the context.
	 */
	protected Hashtable<String, Vector<NFNodeAction<?>>> mActions = new Hashtable<String, Vector<NFNodeAction<?>>>();

	public NFCuteXmlParser()
	{}

	public NFCuteXmlParserResult parse(String xml)
	{
		// getBytes uses the platform default charset, so non-ASCII input depends on the runtime's
		// default encoding.
		return parse(new ByteArrayInputStream(xml.getBytes()));
	}

	public NFCuteXmlParserResult parse(InputStream xml)
	{
		InputStreamReader xml_reader;
		try
		{
			xml_reader = new InputStreamReader(xml);
		}
		catch (Exception e)
		{
			// On failure no parsing happens and the caller gets a result with error code -1.
			DebugTools.e("Encoding error",e);
			NFCuteXmlParserResult result = new NFCuteXmlParserResult();

			result.setErrorCode(-1);
			result.setErrorMsg("Encoding error: " + e.getMessage());

			return result;
		}

		return parse(xml_reader);
	}

	public NFCuteXmlParserResult parse(InputStreamReader xml)
	{
		dbg.d("Launch parsing");
		NFCuteXmlParserContext context = new NFCuteXmlParserContext();
		context.setStream(xml);
		// The sentinel "<root>" is the bottom of the tag stack; read_children's loop ends once
		// popping returns the current node to it.
		context.pushNode(new NFXmlTag("<root>"));
		boolean parseStatus  = read_children(context);

		dbg.d("Parsing finish: " + parseStatus);

		NFCuteXmlParserResult result = context.getResult();
		// A failed parse whose context recorded no error code is given code 1, so any failure
		// yields a non-zero code.
		if (parseStatus == false && result.getErrorCode() == 0)
		{
			result.setErrorCode(1);
		}
		return result;
	}

	public boolean addNodeAction(NFNodeAction<?> action)
	{
		String nodeName = action.getNodeName();
		dbg.d("Add action for node name "+nodeName);
		action.setParser(this);

		if (!mActions.containsKey(nodeName))
		{
			mActions.put(nodeName, new Vector<NFNodeAction<?>>());
		}
		// Registering the same action twice stores it twice; the method always returns true.
		mActions.get(nodeName).addElement(action);
		return true;
	}

	public boolean read_children(NFCuteXmlParserContext ctx)
	{
		return read_children(ctx,true);
	}

	public boolean read_children(NFCuteXmlParserContext ctx, boolean check_action)
	{
		// Setting this flag is how tryToCallActionNode learns that an action consumed its node's
		// children.
		ctx.hasReadChildren(true);
		if (ctx.getCurrent().getType() == 1)
		{
			boolean status = true;
			ctx.increase_depth();
			do
			{
				NFXmlTag tag = read_tag(ctx);

				// A null tag means end of input or a syntax error; false propagates up through
				// every recursion level.
				if (tag == null)
				{
					status = false;
					break;
				}
				else if  (tag.isFinalOf(ctx.getCurrent()))
				{
					break;
				}

				if (hasDebug)
				{
					dbg.v(indent(ctx.getDepth()) + "- Node["+tag.getType()+"]: " + tag.getName());
					Hashtable<String, String> attributs =  tag.getAttributs();
					if (attributs != null)
					{
						for (String key : attributs.keySet())
						{
							dbg.v(indent(ctx.getDepth()) + "  _ attribut: " + key + ": " + attributs.get(key));
						}
					}
				}

				// The tag is pushed before actions run, so getCurrent, getParent and the stack
				// reflect it while the action decides and executes.
				ctx.pushNode(tag);
				boolean hasReadChildren = false;
				if (check_action)
				{
					hasReadChildren = tryToCallActionNode(ctx);
				}
				// When an action already read the children from the stream, descending again would
				// misread the tokens that follow.
				if (!hasReadChildren
						&& tag.getType()==1)
				{
					status = read_children(ctx,check_action);
					if (status == false)
					{
						break;
					}
				}
				ctx.popNode();
			}
			while(!ctx.getCurrent().getName().equals("<root>"));
			ctx.decrease_depth();
			return status;
		}
		return true;
	}

	/**
	 * The flag is saved and cleared around the action so the result reports only whether this
	 * action called read_children; the caller's flag is then restored. Returns false when no
	 * action is registered or none accepts.
	 */
	public boolean tryToCallActionNode(NFCuteXmlParserContext ctx)
	{
		boolean found = false;
		if (mActions.containsKey(ctx.getCurrent().getName()))
		{
			for (NFNodeAction<?> action: mActions.get(ctx.getCurrent().getName()))
			{
				if (action.isCorrectNode(ctx))
				{
					action.setContext(ctx);
					boolean oldReadChildrenStatus = ctx.hasReadChildren();
					ctx.hasReadChildren(false);
					action.onNodeBridge(ctx.getCookie());
					found = ctx.hasReadChildren();
					ctx.hasReadChildren(oldReadChildrenStatus);
					break;
				}
			}
		}
		return found;
	}

	private NFXmlTag read_tag(NFCuteXmlParserContext ctx)
	{
		NFXmlToken tag_begin_token;
		// Any token that does not begin a tag is skipped here, so text between tags is dropped
		// unless an action reads it with read_content.
		do
		{
			tag_begin_token = NFXmlTokenizer.getNextToken(ctx);
			if (tag_begin_token == null
					|| tag_begin_token.getType()==NFXmlToken.Type.EOF)
			{
				return null;
			}
		}
		while (tag_begin_token.getType() != NFXmlToken.Type.TAG_BEGIN
				&& tag_begin_token.getType() != NFXmlToken.Type.TAG_BEGIN_TERMINAL);

		NFXmlToken tag_id = NFXmlTokenizer.getNextToken(ctx);
		if (tag_id.getType() != NFXmlToken.Type.STRING)
		{
			dbg.e("Unexpected token " + tag_id.getType() + " expected tag id");
			return null;
		}

		NFXmlTag tag = new NFXmlTag(tag_id.getValue());
		if (tag_begin_token.getType() == NFXmlToken.Type.TAG_BEGIN_TERMINAL)
		{
			// A tag opened by TAG_BEGIN_TERMINAL becomes type 2, so read_children never descends
			// into it.
			tag.setType(2);
		}

		NFXmlToken tmp = NFXmlTokenizer.getNextToken(ctx);
		while (tmp.getType() != NFXmlToken.Type.TAG_END
				&& tmp.getType() != NFXmlToken.Type.TAG_END_TERMINAL)
		{
			if (tmp.getType() != NFXmlToken.Type.STRING)
			{
				dbg.e("Unexpected token " + tmp.getType() + " expected tag '>' or '/>' or id");
				return null;
			}
			NFXmlToken attr_name = tmp;

			tmp = NFXmlTokenizer.getNextToken(ctx);
			// After an attribute name, a STRING or end token means the attribute has no value.
			if (tmp.getType() != NFXmlToken.Type.EGUAL
					&& tmp.getType() != NFXmlToken.Type.STRING
					&& tmp.getType() != NFXmlToken.Type.TAG_END
					&& tmp.getType() != NFXmlToken.Type.TAG_END_TERMINAL)
			{
				dbg.e("Unexpected token " + tmp.getType() + " expected tag '>' or '/>' or '=' or id");
				return null;
			}
			else if (tmp.getType() != NFXmlToken.Type.EGUAL)
			{
				// attribute without value; tmp is already the next token
				tag.setAttribut(attr_name.getValue(),"");
				continue;
			}

			NFXmlToken attr_value = NFXmlTokenizer.getNextToken(ctx);
			if (attr_value.getType() != NFXmlToken.Type.STRING)
			{
				dbg.e("Unexpected token " + attr_value.getType() + " expected tag text");
				return null;
			}
			tag.setAttribut(attr_name.getValue(),attr_value.getValue());

			tmp = NFXmlTokenizer.getNextToken(ctx);
		}
		// Per the error text above this is "/>": for "<br/>" the tag becomes type 3 and has no
		// children to read.
		if (tmp.getType() == NFXmlToken.Type.TAG_END_TERMINAL)
		{
			tag.setType(3);
		}
		return tag;
	}

	public String read_content(NFCuteXmlParserContext ctx)
	{
		NFXmlToken content = NFXmlTokenizer.getNextToken(ctx);
		if (content.getType() == NFXmlToken.Type.STRING)
		{
			return content.getValue();
		}
		// A non-STRING token, such as the next tag begin in an empty element, is stored on the
		// context with setCurrentToken and an empty string is returned.
		ctx.setCurrentToken(content);
		return "";
	}

	private String indent(int depth)
	{
		StringBuffer str = new StringBuffer();
		// Two spaces per level; a depth of 3 gives six spaces and 0 gives an empty string.
		for (;depth != 0; --depth)
		{
			str.append("  ");
		}
		return str.toString();
	}

}
