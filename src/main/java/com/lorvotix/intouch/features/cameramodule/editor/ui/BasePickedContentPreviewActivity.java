/*
 * Runs an editing screen where movable image and text entities are placed on a MotionView,
 * freehand paths are drawn on a FreeDrawView, and emoji come from a list. The screen switches
 * between a normal mode, a drawing mode and an emoji-list mode by animating, showing, hiding,
 * enabling and disabling the same set of buttons. Touch callbacks from the motion view count
 * active pointers, hide the controls while an entity is dragged, and delete an entity that is
 * released inside the done button's bounds. Subclasses supply initMediaContent, which ends the
 * screen before any setup when it returns false, and onMediaEditingDismissed, which runs just
 * before back navigation leaves the screen. Delayed hides posted to one Handler are shared state,
 * and they are cancelled whenever the controls must come back.
 */
package com.lorvotix.intouch.features.cameramodule.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.transitions.TransitionHelper;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.FreeDrawView;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.PathDrawnListener;
import com.lorvotix.intouch.features.cameramodule.editor.drawing.PathRedoUndoCountChangeListener;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.AdapterStickerList;
import com.lorvotix.intouch.features.cameramodule.editor.emoji.EmojiRecyclerView;
import com.lorvotix.intouch.features.cameramodule.editor.text.TextEditorDialogFragment;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.Font;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.ImageLayer;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.Layer;
import com.lorvotix.intouch.features.cameramodule.editor.viewmodel.TextLayer;
import com.lorvotix.intouch.features.cameramodule.editor.widget.ButtonDone;
import com.lorvotix.intouch.features.cameramodule.editor.widget.MotionView;
import com.lorvotix.intouch.features.cameramodule.editor.widget.PreviewRootLayout;
import com.lorvotix.intouch.features.cameramodule.editor.widget.StateTextButton;
import com.lorvotix.intouch.features.cameramodule.editor.widget.TwoStateImageButton;
import com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection.WidgetSimpleDrawingColorSelection;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.ImageEntity;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.MotionEntity;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.TextEntity;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.miui.MiuiUtils;

import java.util.concurrent.TimeUnit;

/**
 * Basic implementation for preview image, supporting scale and translate, using MotionView.
 */
public abstract class BasePickedContentPreviewActivity extends BaseActivity implements PathDrawnListener,
		PathRedoUndoCountChangeListener, AdapterStickerList.OnStickerClickListener,
		TextEditorDialogFragment.OnTextLayerCallback, PreviewRootLayout.EmojiListListener {
	// Time from screen opening, before which back button press won't dismiss the screen.
	private static final long CLOSE_DELAY_NANOS = TimeUnit.SECONDS.toNanos(3);

	/**
	 * Root layout of view.
	 */
	@BindView(R.id.previewRootLayout)
	PreviewRootLayout previewRootLayout;
	/**
	 * Button starts drawing; in drawing state it undoes the last drawn path.
	 */
	@BindView(R.id.buttonAddDrawingOrUndo)
	TwoStateImageButton buttonAddDrawing;
	/**
	 * Button shows list of emoji; in drawing state it finishes drawing.
	 */
	@BindView(R.id.buttonAddEmojiOrCancel)
	TwoStateImageButton buttonAddEmoji;
	/**
	 * Shows input dialog to add text sticker.
	 */
	@BindView(R.id.buttonAddText)
	View buttonAddText;
	/**
	 * Common cancel/undo button, changes state depending on activity state.
	 */
	@BindView(R.id.buttonStateCancelDone)
	StateTextButton stateTextButton;
	/**
	 * Done button, turns into remove area while an entity is dragged.
	 */
	@BindView(R.id.buttonDone)
	ButtonDone buttonDone;
	/**
	 * View holding movable and scalable sticker entities on the image.
	 */
	@BindView(R.id.motionViewPreview)
	MotionView motionView;
	/**
	 * Drawing view, enabled/disabled, depending on state.
	 */
	@BindView(R.id.drawingView)
	FreeDrawView drawView;
	/**
	 * List of emoji.
	 */
	@BindView(R.id.emojiList)
	EmojiRecyclerView emojiList;
	/**
	 * Select paint color on touch event.
	 */
	@BindView(R.id.drawing_colors)
	WidgetSimpleDrawingColorSelection colorPicker;
	/**
	 * Show this dialog to enter text sticker.
	 */
	private TextEditorDialogFragment enterTextFragment;
	/**
	 * Bounds of removing area - when user touches sticker, and moves it into this area,
	 * it will be deleted from motion view.
	 */
	final RectF buttonRemoveBounds = new RectF();
	/**
	 * Amount of touched pointers while drawing/moving entities.
	 * Used to disable any buttons while user is touching any of them, and drawing or moving entity simultaneously.
	 */
	private int touchedPointersCount;
	/**
	 * Entity editing was started.
	 * Touch/move events on single entity make {@link #showControlsAfterPointerFinishedMovement()} and {@link #hideControlsAfterPointerBeganMovement()} called on any interaction - up, move, down.
	 * During entity editing, {@link #hideControlsAfterPointerBeganMovement()} and {@link #showControlsAfterPointerFinishedMovement()} won't work.
	 */
	private boolean entityEditingStarted;
	/**
	 * Handler, used to hide buttons after delay.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * Opening timestamp. Used to prevent too fast exiting from screen.
	 */
	protected long openTimestamp;
	/**
	 * Animator sets are built lazily on first use and then reused; each opening animation cancels
	 * its opposite closing one before starting, so the two never drive the same button properties
	 * at once.
	 */
	private AnimatorSet animatorEmojiesListAppearing;
	private AnimatorSet animatorEmojiesListDisappearing;
	private AnimatorSet animatorDrawingAppearing;
	private AnimatorSet animatorDrawingDisappearing;
	/**
	 * When true, every beginDelayedTransition call below is skipped, so visibility changes happen
	 * instantly without the fade transitions.
	 */
	private static final boolean IS_MIUI = MiuiUtils.IS_MIUI;

	/**
	 * Only a double tap on a text entity has an effect: it reopens the text dialog for that
	 * entity. Selection is ignored, and double taps on image entities do nothing.
	 */
	private final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {
		@Override
		public void onEntitySelected(MotionEntity entity) {
		}

		@Override
		public void onEntityDoubleTap(MotionEntity entity) {
			if (entity instanceof TextEntity) {
				startTextEntityEditing((TextEntity) entity);
			}
		}
	};

	/**
	 * Setup order matters: window animations are set before super.onCreate, and every listener is
	 * wired only after initMediaContent succeeds, so a failed load finishes the screen without
	 * touching the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window animation style is applied before super.onCreate runs.
		getWindow().setWindowAnimations(R.style.CameraProjectPreviewActivityAnimation);
		super.onCreate(savedInstanceState);
		// Wall-clock time of opening; shouldHandleBackButton measures the close delay from this
		// value.
		this.openTimestamp = System.currentTimeMillis();
		// From here on the views annotated with BindView are dereferenced directly, so they must
		// already be bound by the time initMediaContent returns true.
		if (!initMediaContent()) {
			finish();
			return;
		}

		this.previewRootLayout.setEmojiesListListener(this);
		this.previewRootLayout.setOnStickerClickListener(this);

		// On motion view entity listener. Used only to edit existing text
		// sticker.
		this.motionView.setMotionViewCallback(this.motionViewCallback);
		// Used to hide/show all controls while entities are dragged, and to
		// remove entities dropped onto the remove button.
		this.motionView.setTouchCallback(new MotionView.TouchCallback() {
			// Used in order to hide/show corresponding controls
			// during dragging.
			boolean draging;
			// The system touch slop is device dependent; a drag shorter than this from the down
			// point does not turn the done button into a remove target.
			private final float slop = ViewConfiguration.get(BasePickedContentPreviewActivity.this).getScaledTouchSlop();
			private float lastX;
			private float lastY;

			// Records the down point as the origin for the slop check in onPointerMoved. That
			// origin is only reset on the next down, so the slop is measured from where the finger
			// landed, not from the previous move.
			@Override
			public void onPointerDown(MotionEntity toSelectedEntity, float pointerX, float pointerY) {
				lastX = pointerX;
				lastY = pointerY;
				// The count goes up on each down and down on each up; shouldHandleButtonClick
				// allows button actions only when it is zero. For example, one finger dragging a
				// sticker leaves it at 1, and a tap on any button is ignored until that finger
				// lifts.
				++touchedPointersCount;
			}

			// Handles release in three steps. First, the entity is deleted if it was released
			// inside the remove bounds. Next, the done button is always switched back. Finally,
			// the controls are restored if a drag had begun.
			@Override
			public void onPointerUp(MotionEntity toSelectedEntity, float pointerX, float pointerY) {

				if (toSelectedEntity != null) {
					// The remove bounds come from getGlobalVisibleRect on the done button, and
					// they are compared directly with the pointer coordinates the motion view
					// reports.
					if (buttonRemoveBounds.contains(pointerX, pointerY) && motionView != null) {
						motionView.deleteSelectedEntity();
					}
				}
				if (buttonDone != null) {
					buttonDone.switchToDone();
				}
				// The draging flag is set only after a move with a selected entity, so a plain tap
				// never reaches showControlsAfterPointerFinishedMovement.
				if (draging) {
					draging = false;
					showControlsAfterPointerFinishedMovement();
				}
				// Decremented last, so button clicks stay blocked until the deletion and control
				// restoring above have finished.
				--touchedPointersCount;
			}

			// Moves without a selected entity are ignored. For a selected entity, the first move
			// schedules the controls to hide, and each later move updates how the done button
			// looks as a remove target.
			@Override
			public void onPointerMoved(MotionEntity toSelectedEntity, float pointerX, float pointerY) {
				if (toSelectedEntity != null) {
					if (!draging) {
						draging = true;
						hideControlsAfterPointerBeganMovement();
					}

					// Being inside the remove bounds takes priority over the slop check, so the
					// button shows it is ready to remove as soon as the pointer enters it.
					if (buttonRemoveBounds.contains(pointerX, pointerY)) {
						if (buttonDone != null) {
							buttonDone.setPreparedToRemove(true);
						}
					} else if (Math.abs(pointerX - lastX) > slop || Math.abs(pointerY - lastY) > slop) {
						// Example: with the down point at (100, 100) and a slop of s pixels, a
						// move to (100 + s + 1, 100) switches the button to remove mode, while a
						// move to (100 + s, 100) does not.
						if (buttonDone != null) {
							// Moved beyond touch slop
							buttonDone.switchToRemove();
							buttonDone.setPreparedToRemove(false);
						}
					}
				}
			}
		});

		// Initial measurement of the remove bounds once the done button has been laid out. The
		// bounds are measured again after the button's show animation, in the onShown callback
		// below.
		WidgetUtils.waitForMeasuring(this.buttonDone, new Runnable() {
			@Override
			public void run() {
				final Rect buttonRemoveBounds = new Rect();
				BasePickedContentPreviewActivity.this.buttonDone.getGlobalVisibleRect(buttonRemoveBounds);
				BasePickedContentPreviewActivity.this.buttonRemoveBounds.set(buttonRemoveBounds);
			}
		});

		// The enabled state of drawView doubles as the drawing-mode flag: onRetakeButtonClicked,
		// onBackPressed and the drawing button all check isEnabled. It becomes true only after the
		// drawing-appearing animation ends or is cancelled.
		this.drawView.setEnabled(false);
		// The same button starts drawing in its default state and undoes the last path in its
		// alternate state; startDrawing and finishDrawing switch between these states.
		this.buttonAddDrawing.setStateClickListener(new TwoStateImageButton.StateClickListener() {
			@Override
			public void onDefaultStateClicked(View view) {
				// Setup drawing view and start drawing when drawing button
				// clicked.
				if (shouldHandleButtonClick()) {
					// The isEnabled check stops startDrawing from running again while drawing mode
					// is already active.
					if (drawView != null && !drawView.isEnabled()) {
						startDrawing();
					}
				}
			}

			@Override
			public void onAlternateStateClicked(View view) {
				// Undo last path when over currently drawing
				if (shouldHandleButtonClick()) {
					if (drawView != null) {
						drawView.undoLast();
					}
				}
			}
		});
		// In its default state this button toggles the emoji list; in its alternate (drawing)
		// state it leaves drawing mode.
		this.buttonAddEmoji.setStateClickListener(new TwoStateImageButton.StateClickListener() {
			@Override
			public void onDefaultStateClicked(View view) {
				if (shouldHandleButtonClick()) {
					if (emojiList != null && previewRootLayout != null) {
						previewRootLayout.showOrHideEmojiesList();
					}
				}
			}

			@Override
			public void onAlternateStateClicked(View view) {
				if (shouldHandleButtonClick()) {
					finishDrawing();
				}
			}
		});
		// A chosen color changes only the paint of paths drawn after it; nothing here recolors
		// paths already drawn.
		this.colorPicker.setColorSelectionListener(new WidgetSimpleDrawingColorSelection.ColorSelectionListener() {
			@Override
			public void onColorSelected(int color) {
				if (drawView != null) {
					drawView.setPaintColor(color);
				}
			}
		});
		this.drawView.setOnPathDrawnListener(this);
		this.drawView.setPathRedoUndoCountChangeListener(this);

		// Runs the entrance animation of the controls after the drawing view has been measured.
		// The parent check skips it if the view was already detached, for example when the screen
		// closed before layout.
		WidgetUtils.waitForMeasuring(this.drawView, new Runnable() {
			@Override
			public void run() {
				if (drawView == null || drawView.getParent() == null) {
					return;
				}
				// The three buttons are first shrunk and faded, then made visible, so that their
				// animations start from the small state rather than flashing at full size.
				WidgetUtils.setScaleAndAlpha(0.2f, 0.2f, 0, buttonAddText, buttonAddEmoji, buttonAddDrawing);
				WidgetUtils.visible(stateTextButton, buttonAddText, buttonAddEmoji, buttonAddDrawing);
				final TimeInterpolator interpolator = new OvershootInterpolator(2f);
				// The buttons pop in one after another: each animation lasts 160 ms and starts 48
				// ms after the previous one, at 248, 296 and 344 ms. The last button therefore
				// settles at 344 + 160 = 504 ms.
				buttonAddText.animate()
						.scaleX(1f)
						.scaleY(1f)
						.alpha(1f)
						.withLayer()
						.setDuration(160L)
						.setStartDelay(248L)
						.setInterpolator(interpolator);
				buttonAddEmoji.animate()
						.scaleX(1f)
						.scaleY(1f)
						.alpha(1f)
						.withLayer()
						.setDuration(160L)
						.setStartDelay(296L)
						.setInterpolator(interpolator);
				buttonAddDrawing.animate()
						.scaleX(1f)
						.scaleY(1f)
						.alpha(1f)
						.withLayer()
						.setDuration(160L)
						.setStartDelay(344L)
						.setInterpolator(interpolator);
				// The remove bounds are measured again only after the done button has finished its
				// show animation, so the rectangle matches the button's final position on screen.
				buttonDone.show(new FloatingActionButton.OnVisibilityChangedListener() {
					@Override
					public void onShown(FloatingActionButton fab) {
						// Measuring FAB's position after it has been
						// animated. When touched, FAB performs remove
						// actions.
						WidgetUtils.waitForMeasuring(fab, new Runnable() {
							@Override
							public void run() {
								final Rect buttonRemoveBounds = new Rect();
								fab.getGlobalVisibleRect(buttonRemoveBounds);
								BasePickedContentPreviewActivity.this.buttonRemoveBounds.set(buttonRemoveBounds);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * While drawing, this button clears every path; otherwise it goes through onBackPressed, so
	 * the three-second close delay and the dismiss callback still apply.
	 */
	@OnClick(R.id.buttonStateCancelDone)
	void onRetakeButtonClicked() {
		// Undo all paths while drawing, or exit from screen.
		if (shouldHandleButtonClick()) {
			if (this.drawView.isEnabled()) {
				this.drawView.undoAll();
			} else {
				onBackPressed();
			}
		}
	}

	/**
	 * The emoji list is hidden before the text dialog opens, so the two overlays are never shown
	 * together.
	 */
	@OnClick(R.id.buttonAddText)
	void onAddTextButtonClicked() {
		if (shouldHandleButtonClick()) {
			if (this.previewRootLayout != null) {
				this.previewRootLayout.hideEmojiesList(false);
			}
			addTextSticker();
		}
	}


	/**
	 * Returns the entity the motion view is currently editing, but only if it is a text entity;
	 * otherwise it returns null, including when the motion view is null. onTextEntered uses this
	 * to decide between editing an existing entity and creating a new one.
	 */
	private TextEntity currentTextEntity() {
		return this.motionView != null && this.motionView.getEditingEntity() instanceof TextEntity
				? (TextEntity) this.motionView.getEditingEntity()
				: null;
	}

	/**
	 * Hides the controls, opens the dialog filled with the entity's current text and color, and
	 * hides the entity itself while it is being edited. entityEditingStarted stops drag callbacks
	 * from showing or hiding controls until the text is entered.
	 */
	private void startTextEntityEditing(TextEntity entity) {
		hideControlsBeforeTextEditing();
		showEnterTextDialog(entity.getLayer().getText(), entity.getLayer().getFont().getColor());
		// Redraws only when setEditingEntityVisible reports a change.
		if (this.motionView.setEditingEntityVisible(false)) {
			this.motionView.invalidate();
		}
		this.entityEditingStarted = true;
	}

	/**
	 * Add text sticker to view - shows the text input dialog with empty content.
	 */
	protected void addTextSticker() {
		// Unselecting first means currentTextEntity returns null when the text comes back, so
		// onTextEntered creates a new entity instead of overwriting the selected one.
		if (this.motionView != null) {
			this.motionView.unselectEntity();
			hideControlsBeforeTextEditing();
			showEnterTextDialog(null, Integer.MIN_VALUE);
		}
	}

	/**
	 * One dialog fragment is created lazily and reused for every text session; only its text and
	 * color are reset before each show.
	 */
	private void showEnterTextDialog(String textToEdit, int textColor) {
		// Setup and show text editor dialog
		if (this.enterTextFragment == null) {
			this.enterTextFragment = TextEditorDialogFragment.getInstance();
		}
		this.enterTextFragment.setTextAndColor(textToEdit, textColor);
		this.enterTextFragment.show(getSupportFragmentManager(), TextEditorDialogFragment.class.getName());
	}

	/**
	 * Entering empty text changes nothing: no entity is added and an edited entity keeps its old
	 * text. Making the entity visible again is then left to onDismissed.
	 */
	@Override
	public void onTextEntered(String text, int selectedColor) {
		// Entity editing is over
		this.entityEditingStarted = false;
		// Creating new text entity and moving it to top
		if (!text.isEmpty()) {
			// No text entity is being edited, so this is a new sticker. It is sized from the
			// motion view's current width and height, placed, and then lifted toward the top.
			if (currentTextEntity() == null) {
				final TextLayer textLayer = createTextLayer(text, selectedColor);
				final TextEntity textEntity = new TextEntity(textLayer, this.motionView.getWidth(), this.motionView.getHeight(), null);
				this.motionView.addEntityAndPosition(textEntity);
				moveNewlyCreatedEntityToTop(textEntity);
				this.motionView.invalidate();
			} else {
				textChanged(text, selectedColor);
			}
		}
	}

	/**
	 * Font size 0.13 is passed to Font as a float; TextEntity receives the motion view's width and
	 * height alongside the layer.
	 */
	private TextLayer createTextLayer(String text, int color) {
		// Text layer customizing for MotionView to display text sticker.
		final TextLayer textLayer = new TextLayer();
		final Font font = new Font();
		font.setColor(color);
		font.setSize(0.13F);
		textLayer.setFont(font);
		textLayer.setText(text);
		return textLayer;
	}

	/**
	 * Makes the edited entity visible again, then changes only what differs. A new text also takes
	 * the new color if it changed. With unchanged text, only a color change triggers an update. If
	 * neither changed, no update or redraw happens.
	 */
	private void textChanged(String text, int selectedColor) {
		this.motionView.setEditingEntityVisible(true);
		if (!text.isEmpty()) {
			final TextEntity currentEntity = currentTextEntity();
			if (currentEntity != null) {
				TextLayer textLayer = currentEntity.getLayer();
				if (!text.equals(textLayer.getText())) {
					if (textLayer.getFont().getColor() != selectedColor) {
						textLayer.getFont().setColor(selectedColor);
					}
					textLayer.setText(text);
					currentEntity.updateEntity();
					this.motionView.invalidate();
				} else if (textLayer.getFont().getColor() != selectedColor) {
					textLayer.getFont().setColor(selectedColor);
					currentEntity.updateEntity();
					this.motionView.invalidate();
				}
			}
		}
	}

	/**
	 * The entity is built in a Runnable posted to the motion view, so its width and height are
	 * read when the UI thread runs it. The emoji list is hidden right away, before that Runnable
	 * runs.
	 */
	@Override
	public void onStickerClicked(int stickerId) {
		// Add new image entity to screen and move it to top.
		this.motionView.post(new Runnable() {
			@Override
			public void run() {
				// stickerId is used as a drawable resource id, and the bitmap is decoded from it
				// on the UI thread.
				final Layer imageLayer = new ImageLayer();
				// Decode sticker bitmap before adding it to MotionView
				final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerId);
				final ImageEntity imageEntity = new ImageEntity(imageLayer, bitmap, BasePickedContentPreviewActivity.this.motionView.getWidth(), BasePickedContentPreviewActivity.this.motionView.getHeight());
				BasePickedContentPreviewActivity.this.motionView.addEntityAndPosition(imageEntity);
				moveNewlyCreatedEntityToTop(imageEntity);
				BasePickedContentPreviewActivity.this.motionView.invalidate();
			}
		});
		if (this.previewRootLayout != null) {
			this.previewRootLayout.hideEmojiesList();
		}
	}

	/**
	 * Halves the y coordinate of the entity's center, leaving x unchanged. Example: an entity
	 * centered at (540, 960) moves to (540, 480).
	 */
	private void moveNewlyCreatedEntityToTop(MotionEntity entity) {
		// Move the entity center halfway up.
		final PointF center = entity.absoluteCenter();
		center.y *= 0.5F;
		entity.moveCenterTo(center);
	}

	/**
	 * Opening the emoji list disables and unselects the motion view, shrinks and fades the text
	 * and drawing buttons, enlarges the emoji button, and sets the state button to the value used
	 * while the list is open.
	 */
	@Override
	public void onEmojiesListVisible() {
		// Disable MotionView and hiding normal controls - open emoji list.
		WidgetUtils.disable(motionView);
		if (this.motionView != null) {
			this.motionView.unselectEntity();
		}
		// Scales the text and drawing buttons to 0.5 and fades them to 0.2 alpha over 120 ms.
		if (this.animatorEmojiesListAppearing == null) {
			this.animatorEmojiesListAppearing = new AnimatorSet();
			this.animatorEmojiesListAppearing.playTogether(
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_X, 0.5f),
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_Y, 0.5f),
					ObjectAnimator.ofFloat(buttonAddText, View.ALPHA, 0.2f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.SCALE_X, 0.5f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.SCALE_Y, 0.5f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.ALPHA, 0.2f)
			);
			this.animatorEmojiesListAppearing.setDuration(120L);
			// Whether the animation ends or is cancelled, the buttons end up invisible and
			// disabled, so a half-finished shrink never leaves them clickable.
			this.animatorEmojiesListAppearing.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator anim) {
					WidgetUtils.invisible(buttonAddText, buttonAddDrawing);
					WidgetUtils.disable(buttonAddText, buttonAddDrawing);
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					WidgetUtils.invisible(buttonAddText, buttonAddDrawing);
					WidgetUtils.disable(buttonAddText, buttonAddDrawing);
				}
			});
			this.animatorEmojiesListAppearing.setInterpolator(new FastOutSlowInInterpolator());
		}
		// Stops a running closing animation so it cannot bring the buttons back after this one
		// hides them.
		if (this.animatorEmojiesListDisappearing != null) {
			this.animatorEmojiesListDisappearing.cancel();
		}
		// State 2 is set while the emoji list is open, 1 while drawing, and 0 in the normal mode.
		this.stateTextButton.setState(2);
		this.animatorEmojiesListAppearing.start();
		// The emoji button grows to 1.4 times its size with an overshoot, and onEmojiesListHidden
		// returns it to 1.
		this.buttonAddEmoji.animate()
				.scaleX(1.4f)
				.scaleY(1.4f)
				.withLayer()
				.setDuration(120L)
				.setInterpolator(new OvershootInterpolator(2.0F));
	}

	/**
	 * Reverses onEmojiesListVisible: the motion view is enabled again, the state button returns to
	 * 0, and the text and drawing buttons grow back to full size and opacity.
	 */
	@Override
	public void onEmojiesListHidden() {
		// Enabling MotionView and showing normal controls - close emoji list.
		WidgetUtils.enable(motionView);
		// The buttons are made visible before the animation starts, because the appearing
		// animation left them invisible; they are enabled again only when this animation ends or
		// is cancelled.
		WidgetUtils.visible(buttonAddText, buttonAddDrawing);
		if (this.animatorEmojiesListDisappearing == null) {
			this.animatorEmojiesListDisappearing = new AnimatorSet();
			this.animatorEmojiesListDisappearing.playTogether(
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_X, 1f),
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_Y, 1f),
					ObjectAnimator.ofFloat(buttonAddText, View.ALPHA, 1f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.SCALE_X, 1f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.SCALE_Y, 1f),
					ObjectAnimator.ofFloat(buttonAddDrawing, View.ALPHA, 1f)
			);
			this.animatorEmojiesListDisappearing.setDuration(120L);
			this.animatorEmojiesListDisappearing.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator anim) {
					WidgetUtils.enable(buttonAddText, buttonAddDrawing);
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					WidgetUtils.enable(buttonAddText, buttonAddDrawing);
				}
			});
			this.animatorEmojiesListDisappearing.setInterpolator(new FastOutSlowInInterpolator());
		}
		// Cancelling the appearing animation runs its listener, which makes the buttons invisible.
		// That is why they are made visible above, and the call on visible is the first step in
		// this method.
		if (this.animatorEmojiesListAppearing != null) {
			this.animatorEmojiesListAppearing.cancel();
		}
		this.stateTextButton.setState(0);
		this.animatorEmojiesListDisappearing.start();
		this.buttonAddEmoji.animate()
				.scaleX(1f)
				.scaleY(1f)
				.withLayer()
				.setDuration(120L)
				.setInterpolator(new OvershootInterpolator(2.0F));
	}

	/**
	 * Text sticker editing was dismissed.
	 */
	@Override
	public void onDismissed() {
		// Runs whether text was entered or the dialog was simply closed, so the controls and the
		// hidden entity always come back together.
		showControlsAfterTextEditing();
		if (this.motionView.setEditingEntityVisible(true)) {
			this.motionView.invalidate();
		}
	}

	/**
	 * The controls are hidden immediately, with no transition, before the dialog opens.
	 */
	private void hideControlsBeforeTextEditing() {
		WidgetUtils.gone(stateTextButton, buttonAddText, buttonAddDrawing, buttonAddEmoji);
	}

	/**
	 * Brings back the four controls that hideControlsBeforeTextEditing removed, fading them in
	 * unless IS_MIUI is set.
	 */
	private void showControlsAfterTextEditing() {
		if (!IS_MIUI) {
			TransitionManager.beginDelayedTransition(
					(ViewGroup) buttonAddDrawing.getParent(), ensureTextEditingTransition());
		}
		WidgetUtils.visible(stateTextButton, buttonAddText, buttonAddDrawing, buttonAddEmoji);
	}

	/**
	 * Schedules the controls to hide 150 ms after a drag starts, unless text editing is in
	 * progress. A drag that ends sooner cancels the pending hide, so the controls never flicker on
	 * short touches.
	 */
	private void hideControlsAfterPointerBeganMovement() {
		if (!this.entityEditingStarted) {
			this.uiHandler.postDelayed(this.hideContentOnDragging, 150L);
		}
	}

	/**
	 * While text is being edited, dragging neither hides nor shows controls; the text dialog flow
	 * owns their visibility.
	 */
	private void showControlsAfterPointerFinishedMovement() {
		if (!this.entityEditingStarted) {
			// Cancel pending hiding of controls.
			this.uiHandler.removeCallbacksAndMessages(null);
			// removeCallbacksAndMessages(null) above clears every pending item on uiHandler,
			// including a scheduled drawing hide.
			if (!IS_MIUI) {
				TransitionManager.beginDelayedTransition((ViewGroup) buttonAddDrawing.getParent(),
						ensureContentMovementTransition());
			}
			// Whatever visibleAnyway does, it is called for all four controls regardless of how
			// far the hide transition had progressed.
			WidgetUtils.visibleAnyway(stateTextButton, buttonAddText, buttonAddDrawing, buttonAddEmoji);
		}
	}

	/**
	 * Posted by hideControlsAfterPointerBeganMovement; it fades out all four main controls while
	 * an entity is dragged.
	 */
	private final Runnable hideContentOnDragging = new Runnable() {
		@Override
		public void run() {
			if (!IS_MIUI) {
				TransitionManager.beginDelayedTransition((ViewGroup) buttonAddDrawing.getParent(),
						ensureContentMovementTransition());
			}
			WidgetUtils.gone(stateTextButton, buttonAddText, buttonAddDrawing, buttonAddEmoji);
		}
	};
	/**
	 * Posted 150 ms after a path starts. When there are paths to undo, it hides the state button,
	 * drawing button, emoji button and color picker. With none, it hides only the emoji button and
	 * the color picker, since startDrawing already made the other two invisible.
	 */
	private final Runnable hideContentOnDrawing = new Runnable() {
		@Override
		public void run() {
			if (!IS_MIUI) {
				TransitionManager.beginDelayedTransition((ViewGroup) buttonAddDrawing.getParent(),
						ensureDrawingAppearingDisappearingTransition());
			}
			if (drawView != null) {
				if (drawView.getUndoCount() > 0) {
					WidgetUtils.gone(stateTextButton, buttonAddDrawing, buttonAddEmoji, colorPicker);
				} else {
					WidgetUtils.gone(buttonAddEmoji, colorPicker);
				}
			}
		}
	};

	/**
	 * Each transition is created on first use and cached, so repeated hide/show cycles reuse the
	 * same objects.
	 */
	private Transition fadeTextEditing;
	private Transition fadeContentMovement;
	private Transition setDrawingAppearing;

	/**
	 * Fade of 100 ms targeting the four main controls, used when text editing ends.
	 */
	private Transition ensureTextEditingTransition() {
		if (this.fadeTextEditing == null) {
			this.fadeTextEditing = TransitionHelper.createFor(
					new Fade(),
					stateTextButton,
					buttonAddText,
					buttonAddDrawing,
					buttonAddEmoji
			).setDuration(100);
		}
		return this.fadeTextEditing;
	}

	/**
	 * Fade of 120 ms over the same four controls, used on both sides of a drag so hiding and
	 * showing match.
	 */
	private Transition ensureContentMovementTransition() {
		if (this.fadeContentMovement == null) {
			this.fadeContentMovement = TransitionHelper.createFor(
					new Fade(),
					stateTextButton,
					buttonAddText,
					buttonAddDrawing,
					buttonAddEmoji
			).setDuration(120);
		}
		return this.fadeContentMovement;
	}

	/**
	 * Entering drawing mode unselects any entity, shrinks the text button, switches all three
	 * two-state buttons to their drawing state (1), hides the done button and shows the color
	 * picker. The drawing view itself is enabled only in onDrawingViewAppearingFinished.
	 */
	private void startDrawing() {
		if (this.motionView != null) {
			this.motionView.unselectEntity();
		}
		// Only the text button is animated here; the emoji and drawing buttons stay in place and
		// change role through setState.
		if (this.animatorDrawingAppearing == null) {
			this.animatorDrawingAppearing = new AnimatorSet();
			this.animatorDrawingAppearing.playTogether(
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_X, 0.5f),
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_Y, 0.5f),
					ObjectAnimator.ofFloat(buttonAddText, View.ALPHA, 0.2f)
			);
			this.animatorDrawingAppearing.setDuration(120L);
			this.animatorDrawingAppearing.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator anim) {
					onDrawingViewAppearingFinished();
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					onDrawingViewAppearingFinished();
				}
			});
			this.animatorDrawingAppearing.setInterpolator(new FastOutSlowInInterpolator());
		}
		// Cancelling a running exit animation runs its listener, which disables drawView; the
		// appearing animation started below enables it again when it finishes.
		if (this.animatorDrawingDisappearing != null) {
			this.animatorDrawingDisappearing.cancel();
		}
		this.stateTextButton.setState(1);
		this.buttonAddDrawing.setState(1);
		this.buttonAddEmoji.setState(1);
		this.animatorDrawingAppearing.start();
		if (this.buttonDone != null) {
			this.buttonDone.hide();
		}
		WidgetUtils.visible(this.colorPicker);
		// The undo and clear buttons are useful only when paths exist. With an undo count of 0
		// they are made invisible and disabled; otherwise they stay visible and enabled.
		if (drawView != null) {
			if (drawView.getUndoCount() == 0) {
				WidgetUtils.invisibleAndDisable(stateTextButton, buttonAddDrawing);
			} else {
				WidgetUtils.visibleAndEnable(stateTextButton, buttonAddDrawing);
			}
		}
	}

	/**
	 * Called when the appearing animation ends or is cancelled. It swaps input from the motion
	 * view to the drawing view, which is what turns drawing mode on.
	 */
	private void onDrawingViewAppearingFinished() {
		WidgetUtils.invisibleAndDisable(buttonAddText);
		WidgetUtils.disable(motionView);
		WidgetUtils.enable(drawView);
	}

	/**
	 * Leaving drawing mode reverses startDrawing: the text button grows back, the buttons return
	 * to state 0, the color picker is removed, and the done button returns. The drawing view stays
	 * enabled until the exit animation ends or is cancelled.
	 */
	private void finishDrawing() {
		WidgetUtils.visible(buttonAddText);
		if (this.animatorDrawingDisappearing == null) {
			this.animatorDrawingDisappearing = new AnimatorSet();
			this.animatorDrawingDisappearing.playTogether(
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_X, 1f),
					ObjectAnimator.ofFloat(buttonAddText, View.SCALE_Y, 1f),
					ObjectAnimator.ofFloat(buttonAddText, View.ALPHA, 1f)
			);
			this.animatorDrawingDisappearing.setDuration(120L);
			this.animatorDrawingDisappearing.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator anim) {
					onDrawingViewDisappearingFinished();
				}

				@Override
				public void onAnimationEnd(Animator anim) {
					onDrawingViewDisappearingFinished();
				}
			});
			this.animatorDrawingDisappearing.setInterpolator(new FastOutSlowInInterpolator());
		}
		// Stops a still-running entry animation; its listener then enables drawView, which the
		// exit animation then disables again when it finishes.
		if (this.animatorDrawingAppearing != null) {
			this.animatorDrawingAppearing.cancel();
		}
		this.stateTextButton.setState(0);
		this.buttonAddDrawing.setState(0);
		this.buttonAddEmoji.setState(0);
		this.animatorDrawingDisappearing.start();
		WidgetUtils.gone(this.colorPicker);
		// In normal mode these two buttons act as exit and start drawing, so they are made visible
		// and enabled whatever the undo count is.
		WidgetUtils.visibleAndEnable(stateTextButton, buttonAddDrawing);
		if (this.buttonDone != null) {
			this.buttonDone.show();
		}
	}

	/**
	 * Gives touch input back to the motion view and disables drawing, which makes
	 * drawView.isEnabled false and so ends drawing mode for the other checks.
	 */
	private void onDrawingViewDisappearingFinished() {
		WidgetUtils.enable(buttonAddText, motionView);
		WidgetUtils.disable(drawView);
	}

	/**
	 * The drawing view calls this when a stroke begins; controls hide 150 ms later unless the
	 * stroke finishes first.
	 */
	@Override
	public void onPathStart() {
		hideControlsAfterDrawingHasStarted();
	}

	/**
	 * The drawing view calls this when a stroke is complete; controls come back and any pending
	 * hide is cancelled.
	 */
	@Override
	public void onNewPathDrawn() {
		showControlsAfterDrawingHasFinished();
	}

	/**
	 * Example: a quick dot drawn in under 150 ms is cancelled in
	 * showControlsAfterDrawingHasFinished before the hide runs, so the controls never disappear.
	 */
	private void hideControlsAfterDrawingHasStarted() {
		this.uiHandler.postDelayed(hideContentOnDrawing, 150L);
	}

	/**
	 * Restores the controls according to the undo count. With at least one path, all four reappear
	 * and the undo and clear buttons are enabled. With none, only the emoji button and color
	 * picker return, and the undo buttons stay disabled.
	 */
	private void showControlsAfterDrawingHasFinished() {
		// Cancel pending hiding of controls.
		this.uiHandler.removeCallbacksAndMessages(null);
		if (!IS_MIUI) {
			TransitionManager.beginDelayedTransition((ViewGroup) buttonAddDrawing.getParent(),
					ensureDrawingAppearingDisappearingTransition());
		}
		if (drawView != null) {
			if (drawView.getUndoCount() > 0) {
				WidgetUtils.visible(stateTextButton, buttonAddDrawing, buttonAddEmoji, colorPicker);
				WidgetUtils.enable(stateTextButton, buttonAddDrawing);
			} else {
				WidgetUtils.visible(buttonAddEmoji, colorPicker);
				WidgetUtils.disable(stateTextButton, buttonAddDrawing);
			}
		}
	}

	/**
	 * Fade of 100 ms that, unlike the other two, also covers the color picker, because drawing
	 * mode shows and hides it.
	 */
	private Transition ensureDrawingAppearingDisappearingTransition() {
		if (this.setDrawingAppearing == null) {
			this.setDrawingAppearing = TransitionHelper.createFor(
					new Fade(),
					stateTextButton,
					buttonAddText,
					buttonAddDrawing,
					buttonAddEmoji,
					colorPicker
			).setDuration(100);
		}
		return this.setDrawingAppearing;
	}

	/**
	 * Reacts only when the undo count drops to 0, for example after undoing the only path or
	 * clearing all. It then fades out the undo and clear buttons and disables them, since nothing
	 * is left to undo.
	 */
	@Override
	public void onUndoCountChanged(int undoCount) {
		if (stateTextButton != null && buttonAddDrawing != null && undoCount == 0) {
			// The visibility check skips the fade when the buttons are already invisible, such as
			// right after startDrawing with no paths.
			if (stateTextButton.getVisibility() == View.VISIBLE) {
				if (!IS_MIUI) {
					TransitionManager.beginDelayedTransition((ViewGroup) stateTextButton.getParent(),
							new Fade(Fade.OUT)
									.addTarget(stateTextButton)
									.addTarget(buttonAddDrawing)
									.setDuration(100));
				}
				stateTextButton.setVisibility(View.INVISIBLE);
				buttonAddDrawing.setVisibility(View.INVISIBLE);
				WidgetUtils.disable(stateTextButton, buttonAddDrawing);
			}
		}
	}

	@Override
	public void onRedoCountChanged(int redoCount) {
		// Do nothing.
	}

	/**
	 * The close delay applies only to actually leaving the screen. Leaving drawing mode works at
	 * any time, and so does closing the emoji list, because hideEmojiesList is called before the
	 * delay check.
	 */
	@Override
	public void onBackPressed() {
		boolean shouldHandleBackButton = shouldHandleBackButton();
		// If either of these views is null, the screen is dismissed straight away once the delay
		// has passed, without looking at drawing or emoji state.
		if (shouldHandleBackButton && (this.previewRootLayout == null || this.drawView == null)) {
			onMediaEditingDismissed();
			super.onBackPressed();
			return;
		}

		// Back first leaves drawing mode; otherwise it closes the emoji list; the screen exits
		// only when hideEmojiesList returns false and the delay has passed.
		if (this.drawView.isEnabled()) {
			finishDrawing();
		} else if (!this.previewRootLayout.hideEmojiesList() && shouldHandleBackButton) {
			// Exit from editor screen.
			onMediaEditingDismissed();
			super.onBackPressed();
		}
	}

	/**
	 * Drops pending delayed hides so that none run while the screen is paused; the controls keep
	 * whatever visibility they had.
	 */
	@Override
	protected void onPause() {
		this.uiHandler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	/**
	 * The three-second delay is stored in nanoseconds and converted to 3000 ms here. Example: a
	 * back press 1200 ms after opening gives 1200 < 3000, so it is not handled. Because of the
	 * absolute value, the size of the difference is compared whatever its sign.
	 */
	private boolean shouldHandleBackButton() {
		return Math.abs(System.currentTimeMillis() - this.openTimestamp)
				>= TimeUnit.NANOSECONDS.toMillis(CLOSE_DELAY_NANOS);
	}

	/**
	 * Define if pressed button should be handled - no pointers are touching the screen.
	 */
	protected boolean shouldHandleButtonClick() {
		// Any pointer still down on the motion view blocks every guarded button action.
		return this.touchedPointersCount == 0;
	}

	/**
	 * Called from onCreate after super.onCreate. Returning false finishes the screen, and no
	 * listeners or animations are set up.
	 */
	protected abstract boolean initMediaContent();

	/**
	 * Called just before the activity's own back handling exits the screen, both from
	 * onBackPressed and from the cancel button outside drawing mode.
	 */
	protected abstract void onMediaEditingDismissed();

	/**
	 * Five values carried to this screen through a Parcel.
	 */
	public static final class Params implements Parcelable {
		final long localItemId;
		final String eventUuid;
		final String previewPath;
		final String resourcePath;
		final boolean isPickedFromGallery;

		public Params(long localItemId,
					  String eventUuid,
					  String previewPath,
					  String resourcePath,
					  boolean isPickedFromGallery) {
			this.localItemId = localItemId;
			this.eventUuid = eventUuid;
			this.previewPath = previewPath;
			this.resourcePath = resourcePath;
			this.isPickedFromGallery = isPickedFromGallery;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the fields in a fixed order: the long, the three strings, then the flag as one
		 * byte, 1 for true and 0 for false. The Parcel constructor must read them back in exactly
		 * this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(this.localItemId);
			dest.writeString(this.eventUuid);
			dest.writeString(this.previewPath);
			dest.writeString(this.resourcePath);
			dest.writeByte(this.isPickedFromGallery ? (byte) 1 : (byte) 0);
		}

		/**
		 * Reads the fields in the same order writeToParcel wrote them.
		 */
		protected Params(Parcel in) {
			this.localItemId = in.readLong();
			this.eventUuid = in.readString();
			this.previewPath = in.readString();
			this.resourcePath = in.readString();
			// Any nonzero byte reads back as true.
			this.isPickedFromGallery = in.readByte() != 0;
		}

		/**
		 * The creator that rebuilds Params from a Parcel through the protected constructor, and
		 * makes typed arrays for Parcel's array reading.
		 */
		public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
			@Override
			public Params createFromParcel(Parcel source) {
				return new Params(source);
			}

			@Override
			public Params[] newArray(int size) {
				return new Params[size];
			}
		};
	}
}
