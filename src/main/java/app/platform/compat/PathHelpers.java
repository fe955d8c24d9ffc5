/*
 * Static helpers that build java.nio paths and file-system exceptions. The path builders join
 * string segments onto an empty root, or a ".." root, through either the default file system or a
 * given one. The exception factories return new, unthrown instances for the caller to throw.
 */
package app.platform.compat;

import java.nio.file.FileSystem;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class PathHelpers {
  public static void noOp() {}

  public static FileSystemException deleteFailedException() {
    return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
  }

  public static FileSystemLoopException symlinkLoopException(final String message) {
    return new FileSystemLoopException(message);
  }

  public static Path getPath(final String[] parts) {
    return Paths.get("", parts);
  }

  public static Path getPathFrom(final FileSystem fs, final String[] parts) {
    return fs.getPath("", parts);
  }

  public static Path parentPath(final String[] parts) {
    // The ".." root makes the joined path relative and pointing one level up, e.g. {"a","b"} gives
    // ../a/b.
    return Paths.get("..", parts);
  }
}
