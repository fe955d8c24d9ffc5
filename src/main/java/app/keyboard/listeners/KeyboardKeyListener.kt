/*
 * Reacts to hardware key events on the keyboard's keys, picking a branch by the caseId each
 * listener is built with. Every branch acts only on ACTION_DOWN, and every case except 3 acts only
 * on DPAD_UP. The only extra work is in case 16, which rewires key4's upward focus target, and in
 * cases 18 and 19, which call the keyboard's handleKeyUpNavigation. onKey returns false in all
 * cases, so Android still runs its own handling of the event afterwards, such as moving focus.
 */
package app.keyboard.listeners

import android.view.KeyEvent
import android.view.View
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.utils.KeyboardCustom

/**
 * One instance is attached per key view; caseId fixes its branch for the listener's whole life,
 * and keyboard gives the branches the binding and navigation helpers.
 */
class KeyboardKeyListener(
    val keyboard: KeyboardCustom,
    val caseId: Int,
) :
    View.OnKeyListener {
    /**
     * Runs before the view's default key handling; event is declared non-null, so event.action is
     * read without a check, and view is not used.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // caseId 0–24 have their own branches; any other value, negative or above 24, takes the
        // else branch, which has the same shape as case 0.
        when (caseId) {
            0 -> {
                // A press arrives as ACTION_DOWN then ACTION_UP, and holding the key sends extra
                // ACTION_DOWN repeats; filtering on ACTION_DOWN means the branch runs once per
                // press plus once per repeat, and never on release.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        // Any other key code, such as DPAD_DOWN, LEFT, RIGHT or CENTER, falls to
                        // the empty else and leaves the event wholly to the framework.
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            // Cases 1, 2, 4 to 15, 17 and 20 to 24 repeat case 0's shape: on a DPAD_UP key-down
            // they reach the window lookup and change no state.
            1 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            2 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            // Case 3 has no DPAD_UP check: its when holds only an else branch, so DPAD_LEFT,
            // DPAD_UP or any other code takes the same path on ACTION_DOWN.
            3 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        else -> keyboard.requireActivity().window
                    }
                }
            }

            4 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            5 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            6 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            7 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            8 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            9 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            10 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            11 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            12 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            13 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            14 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            15 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            16 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Case 16 points key4's nextFocusUpId at the key086 resource id before
                            // returning false, so the framework's DPAD_UP focus search, which runs
                            // after this listener, uses that id whenever key4 is the focused view.
                            // Nothing in this listener resets it, so key4 keeps this target for
                            // all later presses, even ones that never reach case 16 again.
                            keyboard.binding.run {
                                key4.nextFocusUpId = R.id.key086
                            }
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            17 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            18 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Called on each DPAD_UP key-down, repeats included: holding the key
                            // long enough for three repeats calls handleKeyUpNavigation four
                            // times.
                            keyboard.handleKeyUpNavigation()
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            19 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Same call as case 18; it runs before the method returns false, so
                            // whatever it sets is in place before the framework's own DPAD_UP
                            // focus search.
                            keyboard.handleKeyUpNavigation()
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            20 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            21 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            22 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            23 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            24 -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> {
                // Reached for caseId values such as 25 or -1; like case 0 it reacts only to a
                // DPAD_UP key-down.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            keyboard.requireActivity().window
                        }

                        else -> {
                        }
                    }
                }
            }
        }
        // Returning false for every key and case leaves the event unconsumed, so the view's own
        // handling still runs. Returning true would stop the default DPAD focus moves and the
        // click on DPAD_CENTER for these keys.
        return false
    }
}
