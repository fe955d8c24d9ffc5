package com.galsario.afarinak.tv.fragments;

import listeners.HideKeyboardClickListener;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.q3_2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.api.EventLog;
import com.galsario.afarinak.tv.app.Application;
import com.galsario.afarinak.tv.customClass.MyTextView;
import com.galsario.afarinak.tv.log.MediaTrackingData;
import com.galsario.afarinak.tv.model.AdData;
import com.galsario.afarinak.tv.model.Charge;
import com.galsario.afarinak.tv.model.Content;
import com.galsario.afarinak.tv.model.DataPlayer;
import com.galsario.afarinak.tv.model.MediaEvent;
import com.galsario.afarinak.tv.model.Play;
import com.galsario.afarinak.tv.model.Subtitle;
import com.galsario.afarinak.tv.model.SubtitleList;
import com.galsario.afarinak.tv.model.Video;
import com.galsario.afarinak.tv.settings.Buffering;
import com.galsario.afarinak.tv.user.PrefManager;
import com.galsario.afarinak.tv.user.RemoteConfig;
import com.galsario.afarinak.tv.utils.Report;

import java.util.ArrayList;

import v4.PlaybackStateListener;
import v4.DelayedStartRunnable;
import v4.ButtonClickListener;
import v4.PlayerKeyListener;
import v4.PlayerClickListener;
import v4.SettingsClickListener;
import v4.StreamDataSourceFactory;
import v4.NavigationKeyListener;
import v4.SubtitleClickListener;
import v4.PlayerAnalyticsListener;
import v4.PlayerEventListener;
import v4.PlayerErrorListener;
import v4.ControllerVisibilityHandler;

public class VideoSupportFragmentCustom extends Fragment implements Player.Listener {


    public StyledPlayerView playerView;
    public Uri streamUri;
    public static String preferredAudioTrack;
    public static final ArrayList<Format> audioTracks = new ArrayList<>();
    public static final ArrayList<Float> playbackSpeeds = new ArrayList<>();
    public static DefaultTrackSelector trackSelector;
    public boolean isEnded;
    public static SimpleExoPlayer player;
    public ImageView posterButton;
    public ImageView audioTrackButton;
    public ImageView subtitleButton;
    public ImageView rewindButton, forwardButton;
    public TextView titleView;
    public String title;
    public ProgressBar loadingSpinner;
    public ImageView controllerIcon;
    public static View overlayView;
    public Bitmap thumbnail;

    public boolean isPrepared = false;
    public static String preferredVideoQuality;
    public static String preferredSubtitleTrack;
    public static float playbackSpeed;
    public MyTextView infoText;

    public DefaultTimeBar timeBar;

    // Tracking data
    public final MediaTrackingData trackingData = new MediaTrackingData();
    public final DataPlayer playerData = new DataPlayer();

    public final Play play;

    public final Content content;

    public ImageView speedButton;
    public ImageView settingsButton;

    public VideoSupportFragmentCustom(Content content, Video video, Play play, int playIndex, AdData adMidRoll) {
        this.play = play;
        this.content = content;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_support, container, false);
        playerView = view.findViewById(R.id.player_view);
        ConstraintLayout buttonsLayout = view.findViewById(R.id.buttons_layout);
        playerView.setShowSubtitleButton(true);
        // The speed list is static and outlives this fragment. Filling it only when empty keeps
        // entries from being repeated each time a view is created.
        if (playbackSpeeds.isEmpty()) {
            playbackSpeeds.add(0.25f);
            playbackSpeeds.add(0.5f);
            playbackSpeeds.add(0.75f);
            playbackSpeeds.add(1f);
            playbackSpeeds.add(1.25f);
            playbackSpeeds.add(1.5f);
            playbackSpeeds.add(2f);
        }
        // Tracking
        Report.play(content);
        Report.screenView("Video_Exo", null);

        posterButton = view.findViewById(R.id.poster_button);
        audioTrackButton = view.findViewById(R.id.audio_track_button);
        subtitleButton = view.findViewById(R.id.subtitle_button);
        speedButton = view.findViewById(R.id.speed_button);
        settingsButton = view.findViewById(R.id.settings_button);

        titleView = view.findViewById(R.id.title);
        TextView sourceView = view.findViewById(R.id.source);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        controllerIcon = playerView.findViewById(R.id.icon);
        infoText = view.findViewById(R.id.textInfo);
        timeBar = view.findViewById(R.id.time_bar);
        rewindButton = view.findViewById(R.id.exo_rew_with_amount);
        forwardButton = view.findViewById(R.id.exo_ffwd_with_amount);

        // Audio-only items have no poster to show, so the poster button is hidden.
        if (content.getType().equals("item") && content.getVideo().getAudio()) {
            posterButton.setVisibility(View.GONE);
        }

        Charge charge = PrefManager.get().getCharge();
        if(PrefManager.get().isAuthorized()){
            // The message is only set for authorized users. Which text is shown depends on whether
            // a charge exists and whether it has expired.
            infoText.setText(charge != null && !charge.isExpired() ? RemoteConfig.getRemoteString(R.string.msg_charge_expired) : RemoteConfig.getRemoteString(R.string.msg_memberships_expired));
        }
        titleView.setText(title);
        new Handler().postDelayed(new DelayedStartRunnable(this, 0), 5000);
        playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));

        // These static preferences are reset on every view creation, so choices made for an
        // earlier video do not carry over.
        preferredVideoQuality = "auto";
        preferredAudioTrack = "auto";
        preferredSubtitleTrack = "auto";
        playbackSpeed = 1.0f;

        // Initialize the track selector, preferring Persian audio
        trackSelector = new DefaultTrackSelector(getContext());
        // "fa" is an ISO 639-1 code. The player prefers Persian audio when the stream offers it.
        TrackSelectionParameters.Builder parametersBuilder = new TrackSelectionParameters.Builder()
                .setPreferredAudioLanguage("fa");

        trackSelector.setParameters(parametersBuilder.build());


        // FILL stretches the video to the view bounds and ignores the aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        posterButton.setOnClickListener(new ButtonClickListener(this, 0));
        audioTrackButton.setOnClickListener(new ButtonClickListener(this, 1));
        speedButton.setOnClickListener(new ButtonClickListener(this, 2));
        playerView.setOnKeyListener(new PlayerKeyListener(this));
        playerView.setOnClickListener(new PlayerClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));

        playerView.setOnFocusChangeListener(new q3_2(2,this));
        // A view holds a single key listener, so this call replaces the PlayerKeyListener set
        // earlier.
        playerView.setOnKeyListener(new NavigationKeyListener(this, 0));

        timeBar.setOnKeyListener(new NavigationKeyListener(this, 1));
        rewindButton.setOnClickListener(new HideKeyboardClickListener(2));
        forwardButton.setOnClickListener(new HideKeyboardClickListener(3));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no "TITLE" extra, the title is null and the title view shows empty
        // text.
        String videoTitle = getActivity().getIntent().getStringExtra("TITLE");
        title = videoTitle;
    }

    /**
     * Synchronized because player callbacks and lifecycle calls both append events and update the
     * running duration.
     */
    public synchronized void addEvent(String event, long position, Integer offset) {
        // Passing -1 means "use the current playhead". The position is converted from milliseconds
        // to whole seconds, so 65400 ms becomes 65.
        if (position == -1) position = player.getCurrentPosition() / 1000;
        if (!trackingData.getEvents().isEmpty()) {
            MediaEvent last = trackingData.getEvents().get(trackingData.getEvents().size() - 1);
            // Only an open play or pause segment is closed here. Its offset becomes the new
            // position, and the span is added to the watched duration.
            if ("play".equals(last.getEvent()) || "pause".equals(last.getEvent())) {
                last.setOffset((int) position);
                int diff = last.getOffset() - last.getPosition();
                // Backward seeks or zero-length segments give a difference of zero or less and add
                // nothing. For example, play at 10 then the next event at 40 adds 30 s, while play
                // at 40 then an event at 10 adds nothing.
                if (diff > 0) trackingData.setDuration(trackingData.getDuration() + diff);
            }
        }

        MediaEvent e = new MediaEvent();
        e.setEvent(event);
        e.setPosition((int) position);
        e.setOffset(offset);

        trackingData.getEvents().add(e);
    }


    @Override
    public void onDestroy() {
        // Add a last event and send the tracking log
        addEvent("close", -1, null);
        if (!trackingData.getEvents().isEmpty()) {
            // The session counts as restricted when either an age limit or a time limit is set to
            // a non-zero value.
            boolean isRestricted = PrefManager.get().getAgeLimit() != 0 || PrefManager.get().getTimeLimit() != 0;
            // When the intent has no "ID" extra, the content id defaults to 0.
            EventLog eventLog = new EventLog("stream", requireActivity().getIntent().getIntExtra("ID", 0), isRestricted);
            trackingData.setFree(requireActivity().getIntent().getBooleanExtra("FREE", false));
            eventLog.setData(trackingData);
            // Tracked duration is in seconds and player.getDuration() is in milliseconds, so the
            // factor 100000 is 100 for the percent times 1000 for the unit change. For example, 30
            // s watched of a 120000 ms stream gives ceil(3000000 / 120000) = 25.
            trackingData.setPercent((int) Math.ceil(trackingData.getDuration() * 100000D / player.getDuration()));
            try {
                Application.get().send(eventLog);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        if (player != null) {
            player.release();
            // The player field is static and shared, so it is cleared after release.
            player = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the prepared player and its position, so playback can resume without
        // rebuilding.
        player.pause();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (play != null) {
            streamUri = Uri.parse(play.getLinkStream());
        }

        StreamDataSourceFactory streamDataSourceFactory = new StreamDataSourceFactory();
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(streamDataSourceFactory);

        player = new SimpleExoPlayer.Builder(requireContext(), new DefaultRenderersFactory(requireContext()))
                .setLoadControl(Buffering.getBuffer())
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(defaultMediaSourceFactory).build();
        playerView.setPlayer(player);

        DataPlayer playerData = new DataPlayer();
        SubtitleList subtitleList = new SubtitleList();
        for (Subtitle sub : play.getSubtitles()) {
            subtitleList.addSubtitle(sub.getUrl(), sub.getLanguage(), sub.getLabel());
        }
        for (int i = 0; i < subtitleList.subtitles.size(); i++) {
            // Each subtitle is declared as SubRip. The language comes from the subtitle id and the
            // label from its language field. The autoselect flag lets the selector pick a track
            // without user action.
            playerData.setSubtitleList(new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleList.subtitles.get(i).getUrl()))
                   .setUri(Uri.parse(subtitleList.subtitles.get(i).getUrl()))
                   .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage(subtitleList.subtitles.get(i).getId())
                    .setLabel(subtitleList.subtitles.get(i).getLanguage())
                    .setSelectionFlags(C.SELECTION_FLAG_AUTOSELECT).build());
        }
        if (content.getType().equals("item") && content.getVideo().getAudio()) {
            streamUri = Uri.parse(play.getLinkStream());
        }
        Log.i("url_is",streamUri+"");
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(streamUri)
                .setSubtitleConfigurations(playerData.getSubtitleList())
                .build();
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);

        // Without subtitle entries the button is hidden, so it cannot open an empty list.
        subtitleButton.setVisibility(playerData.getSubtitleList().size() == 0 ? View.GONE : View.VISIBLE);
        subtitleButton.setOnClickListener(new SubtitleClickListener(this, playerData));
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
        player.addListener(new PlayerEventListener(this));
        player.addListener(new PlayerErrorListener(this));
        player.addListener(new PlaybackStateListener(this));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This only works after the player has mapped its tracks. Before that, mappedTrackInfo is null
     * and nothing is collected.
     */
    public static void refreshAudioTracks(VideoSupportFragmentCustom videoSupportFragmentCustom) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

        // Collect available audio tracks
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                if (player.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                        // The first format of each group stands for the whole group, so each group
                        // adds one entry.
                        Format format = trackGroups.get(groupIndex).getFormat(0);
                        audioTracks.add(format);
                    }
                }
            }
        }

        // The button is shown only when there is a choice to make, and this method never hides it.
        if (audioTracks.size() > 1) videoSupportFragmentCustom.audioTrackButton.setVisibility(View.VISIBLE);
    }
}
