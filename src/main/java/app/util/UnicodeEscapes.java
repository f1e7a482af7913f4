package app.util;

import java.util.regex.Pattern;

/* Matches a literal backslash-u escape followed by four hex digits */

public abstract class UnicodeEscapes
  {
    public static final Pattern UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
  }
