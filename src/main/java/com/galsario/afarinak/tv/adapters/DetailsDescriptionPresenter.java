/*
 * Fills a details description view: title and Latin subtitle come from the Content given to the
 * constructor, while description, average rate and age come from the item passed to each bind. A
 * season title lacking its prefix word gets it prepended, which also changes the stored Content.
 * The logo view hides when there is no rate and the poster view when there is no age.
 */
package com.galsario.afarinak.tv.adapters;

import android.view.View;

import com.galsario.afarinak.tv.customClass.AbstractDetailsDescriptionPresenterCustom;
import com.galsario.afarinak.tv.model.Content;

import java.util.Objects;

/**
 * A Presenter to bind content to the subclasses of {@link AbstractDetailsDescriptionPresenterCustom}.
 */
public class DetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenterCustom {

    public final Content content;

    public DetailsDescriptionPresenter(Content content) {
        this.content = content;
    }



    @Override
    public void onBindDescription(ViewHolder viewHolder, Object info) {
        Content c = (Content) info;
        if (c != null) {

            Content details = content;
            ViewHolder vh = viewHolder;

           // A titled content must have a type, or equals throws; since the check reads the stored
           // title, rebinding does not add the prefix twice.
           if (details.getTitle() != null && details.getType().equals("season")) {
               if (!details.getTitle().contains("فصل"))
                  {
                      details.setTitle("فصل " + details.getTitle()) ;
                      vh.getTitle().setText(details.getTitle());
                         }

           }

            vh.getTitle().setText(details.getTitle());

            if (details.getTitleLatin() != null)
                vh.getSubtitle().setText(details.getTitleLatin());


            // Only a non-empty description is shown as HTML and made visible; otherwise the body
            // keeps its earlier state.
            if (c.getDescription() != null && !Objects.equals(c.getDescription(), "")) {
                String text = c.getDescription();
                vh.body.setHtml(text);
                vh.body.setVisibility(View.VISIBLE);
            }


            if (c.getAverageRate() != null)
                vh.getRanking().setText(c.getAverageRate().toString());
            else
                vh.logo.setVisibility(View.GONE);

            if (c.getAge() != null)
                vh.getAgeCategory().setText("+" + c.getAge().toString() + " سال ");
            else
                vh.poster.setVisibility(View.GONE);


        }
    }
}
