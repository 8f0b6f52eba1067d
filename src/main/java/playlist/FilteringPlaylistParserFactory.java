/*
 * Decorates another parser factory so that every parser it hands out is wrapped in a
 * FilteringManifestParser bound to the same stream keys. Both creation methods first ask the
 * delegate for its parser and then wrap it. The delegate decides how parsing is done, and the
 * wrapper narrows the result to the given keys.
 */
package playlist;

import androidx.media2.exoplayer.external.offline.FilteringManifestParser;
import androidx.media2.exoplayer.external.offline.StreamKey;
import androidx.media2.exoplayer.external.upstream.ParsingLoadable;

import java.util.List;

/**
 * Wraps a {@link PlaylistParserFactory}, forwarding calls to {@link #createPlaylistParser()} to
 * the wrapped instance, wrapping its parser in a {@link FilteringManifestParser}.
 *
 */
public final class FilteringPlaylistParserFactory implements PlaylistParserFactory {

  private final PlaylistParserFactory delegate;
  private final List<StreamKey> streamKeys;

  public FilteringPlaylistParserFactory(PlaylistParserFactory delegate,
      List<StreamKey> streamKeys) {
    this.delegate = delegate;
    this.streamKeys = streamKeys;
  }

  @Override
  public ParsingLoadable.Parser<Playlist> createPlaylistParser() {
    return new FilteringManifestParser<>(delegate.createPlaylistParser(), streamKeys);
  }

  @Override
  public ParsingLoadable.Parser<Playlist> createPlaylistParser(MasterPlaylist firstQualityInfo) {
    return new FilteringManifestParser<>(delegate.createPlaylistParser(firstQualityInfo), streamKeys);
  }

}
