/*
 * Turns the characters read through the context's one-character lookahead into tokens for the
 * parser, in two modes chosen by the context's in-tag flag: readOutOfTag sets the flag on a '<'
 * and readInTag clears it on '>' or '/>'. A token put back with setCurrentToken is returned before
 * any new input is read. At the end of the input each mode returns EOF, and an unterminated quote,
 * comment or CDATA section takes whatever input remains.
 */
package fr.solvanor.component.NFCuteXmlParser;

/**
 * Cuts the input of a parse into tokens. Outside a tag, text up to the next '<' is one STRING
 * (trimmed; blank text is skipped); declarations, processing instructions and comments are skipped
 * and a CDATA section is one STRING. Inside a tag: names, '=', quoted values, '>' and '/>'.
 * Entities are left as they stand.
 */
public class NFXmlTokenizer
{
	public static NFXmlToken getNextToken(NFCuteXmlParserContext ctx)
	{
		// takeCurrentToken also clears the put-back token, so it is handed out once only.
		NFXmlToken token = ctx.takeCurrentToken();
		if (token != null)
		{
			return token;
		}
		return ctx.isInTag() ? readInTag(ctx) : readOutOfTag(ctx);
	}

	private static NFXmlToken readOutOfTag(NFCuteXmlParserContext ctx)
	{
		while (true)
		{
			int c = ctx.peek();
			if (c == -1)
			{
				return new NFXmlToken(NFXmlToken.Type.EOF);
			}
			if (c != '<')
			{
				StringBuilder text = new StringBuilder();
				while (ctx.peek() != -1 && ctx.peek() != '<')
				{
					text.append((char) ctx.read());
				}
				String value = text.toString().trim();
				if (value.length() > 0)
				{
					return new NFXmlToken(NFXmlToken.Type.STRING, value);
				}
				// Blank text, e.g. the newline and spaces between two tags, trims to "", so the
				// loop goes on to the '<'.
				continue;
			}
			// Consumes the '<'; the character after it decides the kind of markup.
			ctx.read();
			c = ctx.peek();
			if (c == '/')
			{
				ctx.read();
				ctx.setInTag(true);
				return new NFXmlToken(NFXmlToken.Type.TAG_BEGIN_TERMINAL);
			}
			if (c == '?')
			{
				// The '?' is left unread and skipUntil consumes through "?>"; the loop then goes
				// on without returning a token.
				skipUntil(ctx, "?>");
			}
			else if (c == '!')
			{
				ctx.read();
				// Two characters tell a comment; otherwise five more must complete "[CDATA[". For
				// "<!DOCTYPE x>" the seven characters are "DOCTYPE", so the rest is skipped up to
				// the first '>'.
				String start = readUpTo(ctx, 2);
				if (start.equals("--"))
				{
					skipUntil(ctx, "-->");
				}
				else if ((start + readUpTo(ctx, 5)).equals("[CDATA["))
				{
					return new NFXmlToken(NFXmlToken.Type.STRING, readUntil(ctx, "]]>"));
				}
				else
				{
					skipUntil(ctx, ">");
				}
			}
			else
			{
				// The first character of the name stays unread, and the next call to readInTag
				// returns the name as a STRING.
				ctx.setInTag(true);
				return new NFXmlToken(NFXmlToken.Type.TAG_BEGIN);
			}
		}
	}

	private static NFXmlToken readInTag(NFCuteXmlParserContext ctx)
	{
		// Whitespace between names and attributes is dropped, never made into a token.
		while (ctx.peek() != -1 && Character.isWhitespace(ctx.peek()))
		{
			ctx.read();
		}
		int c = ctx.read();
		switch (c)
		{
			case -1:
				return new NFXmlToken(NFXmlToken.Type.EOF);
			case '>':
				ctx.setInTag(false);
				return new NFXmlToken(NFXmlToken.Type.TAG_END);
			case '/':
				if (ctx.peek() == '>')
				{
					ctx.read();
					ctx.setInTag(false);
					return new NFXmlToken(NFXmlToken.Type.TAG_END_TERMINAL);
				}
				// The character after the lone '/' is left unread for the next call.
				return new NFXmlToken(NFXmlToken.Type.UNKNOWN, "/");
			case '=':
				return new NFXmlToken(NFXmlToken.Type.EGUAL);
			case '"':
			case '\'':
				// readUntil drops the closing quote of the same kind, so the other kind may appear
				// inside, e.g. "it's".
				return new NFXmlToken(NFXmlToken.Type.STRING, readUntil(ctx, String.valueOf((char) c)));
			default:
				StringBuilder name = new StringBuilder().append((char) c);
				// A name stops at whitespace or at any of = > / " ', which stay for the next call:
				// a="1" gives STRING a, EGUAL, then STRING 1.
				while (ctx.peek() != -1 && !Character.isWhitespace(ctx.peek())
						&& "=>/\"'".indexOf(ctx.peek()) < 0)
				{
					name.append((char) ctx.read());
				}
				return new NFXmlToken(NFXmlToken.Type.STRING, name.toString());
		}
	}

	private static String readUpTo(NFCuteXmlParserContext ctx, int count)
	{
		StringBuilder str = new StringBuilder();
		// Stops early at the end of input or at '>', which stays unread, so "<!>" gives "".
		while (str.length() < count && ctx.peek() != -1 && ctx.peek() != '>')
		{
			str.append((char) ctx.read());
		}
		return str.toString();
	}

	private static String readUntil(NFCuteXmlParserContext ctx, String end)
	{
		StringBuilder str = new StringBuilder();
		while (ctx.peek() != -1)
		{
			str.append((char) ctx.read());
			// The end marker is checked after each character: for "]]>" the input "x]]>" returns
			// "x"; without the marker, everything up to the end of input is returned.
			if (str.length() >= end.length() && str.substring(str.length() - end.length()).equals(end))
			{
				return str.substring(0, str.length() - end.length());
			}
		}
		return str.toString();
	}

	private static void skipUntil(NFCuteXmlParserContext ctx, String end)
	{
		readUntil(ctx, end);
	}
}
